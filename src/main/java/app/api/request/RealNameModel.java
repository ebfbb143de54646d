/*
 * Submits a real-name record made of four strings to authCustomer and passes the untyped reply to
 * a callback wrapped by ApiCallbackFactory.
 */
package app.api.request;

import com.welvilin.android.commonmodule.entity.BaseHttpEntity;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import e.a.p.a;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class RealNameModel extends RequestHelper {
    /**
     * All four strings must be non-null, but empty strings pass the checks and are sent as they
     * are.
     */
    public final a<BaseHttpEntity<Object>> submitRealName(String cardNo, String customerId, String mobile, String realName, ModelCallback<BaseHttpEntity<Object>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(cardNo, "cardNo");
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        Intrinsics.checkParameterIsNotNull(mobile, "mobile");
        Intrinsics.checkParameterIsNotNull(realName, "realName");
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        // The keys are cardNo, customerId, mobile and realName, each mapped to the parameter of
        // the same name.
        HashMap<String, String> map = new HashMap<>();
        map.put("cardNo", cardNo);
        map.put("customerId", customerId);
        map.put("mobile", mobile);
        map.put("realName", realName);
        RequestHelper requestHelper = this;
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        a<BaseHttpEntity<Object>> subscribe = requestHelper.subscribe(apiService.authCustomer(map), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        return subscribe;
    }
}
