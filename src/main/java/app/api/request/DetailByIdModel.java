/*
 * Issues a single request keyed by an id string and passes the Object-typed reply to a callback
 * wrapped by ApiCallbackFactory.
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

public final class DetailByIdModel extends RequestHelper {
    /**
     * The id goes straight to checkInvitationExpired with no body map. A null id or callback
     * throws before the service is fetched.
     */
    public final a<BaseHttpEntity<Object>> getDetailById(String id, ModelCallback<BaseHttpEntity<Object>> model) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(model, "model");
        RequestHelper requestHelper = this;
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        a<BaseHttpEntity<Object>> subscribe = requestHelper.subscribe(apiService.checkInvitationExpired(id), ApiCallbackFactory.INSTANCE.wrap(model));
        return subscribe;
    }
}
