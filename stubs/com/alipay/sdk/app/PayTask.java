// Stand-in for Alipay's PayTask (com.alipay.sdk.app, not served; billing): every payment answers unpaid, the
// user-cancelled result (resultStatus 6001), unless a test's own call to setAnswerForTest gives another answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile Map<String, String> answer;

    public PayTask(Activity activity) {
    }

    /** Alipay's result map: resultStatus, result, memo. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> set = answer;
        if (set != null) {
            return new HashMap<>(set);
        }
        Map<String, String> cancelled = new HashMap<>();
        cancelled.put("resultStatus", "6001");
        cancelled.put("result", "");
        cancelled.put("memo", "用户中途取消");
        return cancelled;
    }

    /** For tests only: the result map every later payV2 returns; null goes back to the cancelled answer. */
    public static void setAnswerForTest(Map<String, String> resultMap) {
        answer = resultMap == null ? null : new HashMap<>(resultMap);
    }
}
