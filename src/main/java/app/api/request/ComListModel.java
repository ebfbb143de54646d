/*
 * Loads the ComListEntity records for a phone number through getPropertyList, wraps the caller's
 * callback with ApiCallbackFactory and returns what the inherited subscribe gives back.
 */
package app.api.request;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.ComListEntity;

import java.util.ArrayList;

public final class ComListModel extends RequestHelper {
    public final e.a.p.a<BaseHttpEntity<ArrayList<ComListEntity>>> loadComList(String phone, ModelCallback<BaseHttpEntity<ArrayList<ComListEntity>>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        // A null ApiService from the ApiClient singleton stops the call with NullPointerException
        // before any request is built.
        if (apiService == null) {
            throw new NullPointerException();
        } else {
            return this.subscribe(apiService.getPropertyList(phone), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
    }
}
