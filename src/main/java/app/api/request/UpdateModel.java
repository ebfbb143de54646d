/*
 * Checks for an app update by sending the version string to getVersion, then passes the request
 * and an ApiCallbackFactory-wrapped callback to the inherited subscribe.
 */
package app.api.request;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.UpdateEntity;

public final class UpdateModel extends RequestHelper {
    public final e.a.p.a<BaseHttpEntity<UpdateEntity>> checkUpdate(String version, ModelCallback<BaseHttpEntity<UpdateEntity>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        // Throws NullPointerException when the ApiClient singleton returns no ApiService, so no
        // request is made.
        if (apiService == null) {
            throw new NullPointerException();
        } else {
            return this.subscribe(apiService.getVersion(version), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
    }
}
