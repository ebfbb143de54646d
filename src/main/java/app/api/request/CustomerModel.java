/*
 * Sends one customer request whose body carries the stored login token. Its reply goes through
 * CustomerObserver instead of the shared ApiCallbackFactory wrapper.
 */
package app.api.request;

import com.welvilin.android.commonmodule.entity.BaseHttpEntity;

import app.base.util.AppPrefs;
import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import e.a.p.a;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class CustomerModel extends RequestHelper {
    public final a<BaseHttpEntity<Object>> fetchCustomer(String customerId, ModelCallback<BaseHttpEntity<Object>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        HashMap<String, String> map = new HashMap<>();
        map.put("customerId", customerId);
        // The token is read from AppPrefs on every call, so a token saved later is picked up. A
        // null token fails the check below and throws before any request is sent.
        String token = AppPrefs.Companion.Builds().loadToken();
        Intrinsics.checkExpressionValueIsNotNull(token, "MMkvUtils.Builds().loadToken()");
        map.put("token", token);
        RequestHelper requestHelper = this;
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The map is sent to the deleteCustomer endpoint, and CustomerObserver passes the result
        // or error message on to modelCallback.
        a<BaseHttpEntity<Object>> subscribe = requestHelper.subscribe(apiService.deleteCustomer(map), new CustomerObserver(modelCallback));
        return subscribe;
    }
}
