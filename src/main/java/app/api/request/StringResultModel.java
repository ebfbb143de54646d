/*
 * Posts a caller-built string map to getVisitorQrCode and delivers a body typed as String, not the
 * Object used by similar calls.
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

public final class StringResultModel extends RequestHelper {
    /**
     * No keys are added here; after the null checks the map is forwarded unchanged. The service is
     * fetched from the ApiClient singleton on every call.
     */
    public final a<BaseHttpEntity<String>> postMap(HashMap<String,String> map, ModelCallback<BaseHttpEntity<String>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(map, "map");
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        RequestHelper requestHelper = this;
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        a<BaseHttpEntity<String>> subscribe = requestHelper.subscribe(apiService.getVisitorQrCode(map), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        return subscribe;
    }
}
