/*
 * Loads return reasons and submits a return request. submitRefund collects the form into a
 * string-keyed map passed to applyReturn. Both methods take the service from the ApiClient
 * singleton, wrap the callback through ApiCallbackFactory and return subscribe's result. They
 * throw NullPointerException when the service is absent.
 */
package app.api;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.ReasonEntity;
import e.a.p.a;

import java.util.ArrayList;
import java.util.HashMap;

public final class RefundModel extends RequestHelper {
    public final a<BaseHttpEntity<ArrayList<ReasonEntity>>> getRefundReasons(ModelCallback<BaseHttpEntity<ArrayList<ReasonEntity>>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService != null) {
            return subscribe(apiService.getReturnReasons(), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
        throw new NullPointerException();
    }

    public final a<BaseHttpEntity<Integer>> submitRefund(Integer itemId, Integer orderId, String reason, double amount, String state, String details, String pic1, String pic2, String pic3, ModelCallback<BaseHttpEntity<Integer>> modelCallback) {
        // itemId and orderId are boxed, so either may be null. A null one, like a null picture,
        // leaves its key out of the map.
        HashMap<String, Object> hashMap = new HashMap<>();
        if (itemId != null) {
            hashMap.put("itemId", itemId);
        }
        if (orderId != null) {
            hashMap.put("orderId", orderId);
        }
        if (pic1 != null) {
            hashMap.put("pic1", pic1);
        }
        if (pic2 != null) {
            hashMap.put("pic2", pic2);
        }
        if (pic3 != null) {
            hashMap.put("pic3", pic3);
        }
        // Details, reason, amount and state are put unconditionally, so their keys exist even when
        // a string is null. Amount is autoboxed: 12.5 is stored as Double 12.5.
        hashMap.put("details", details);
        hashMap.put("reason", reason);
        hashMap.put("amount", amount);
        hashMap.put("state", state);
        // The lookup comes after the map is built, so a missing service throws and discards the
        // map unsent.
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService != null) {
            return subscribe(apiService.applyReturn(hashMap), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
        throw new NullPointerException();
    }
}
