/*
 * Fetches invite data by passing a caller-supplied string map to getVisitorPassword. The
 * InviteEntity reply goes to a wrapped callback.
 */
package app.api.request;

import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.InviteEntity;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import e.a.p.a;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class InviteListModel extends RequestHelper {
    /**
     * The map is only checked for null, so its keys must already match what the endpoint expects.
     * The steps run in a fixed order: check the arguments, fetch the service, then subscribe.
     */
    public final a<BaseHttpEntity<InviteEntity>> getInviteList(HashMap<String, String> map, ModelCallback<BaseHttpEntity<InviteEntity>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(map, "map");
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        RequestHelper requestHelper = this;
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        a<BaseHttpEntity<InviteEntity>> subscribe = requestHelper.subscribe(apiService.getVisitorPassword(map), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        return subscribe;
    }
}
