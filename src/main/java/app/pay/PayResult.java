/*
 * Wraps a result map and reads only its resultStatus entry. getResultStatus returns null until
 * parse is called, and it stays null if the map was null or has no such key.
 */
package app.pay;

import java.util.Map;

/**
 * 支付宝支付结果（payV2 返回的 map）
 */
public final class PayResult {

    private final Map<String, String> rawResult;

    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        this.rawResult = rawResult;
    }

    public final void parse() {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public final String getResultStatus() {
        return resultStatus;
    }
}
