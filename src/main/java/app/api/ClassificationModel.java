/*
 * Fetches category lists and hot search words through the API service from ApiClient. The
 * top-level list comes from getFirstCategories, the entries under one id from getSecondCategories,
 * and the words from getHotSearches. Each method fetches the service when invoked, wraps the
 * caller's callback with ApiCallbackFactory, and returns the result of the inherited subscribe. A
 * null service throws a NullPointerException.
 */
package app.api;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.ClassificationEntity;
import e.a.p.a;

import java.util.ArrayList;

public final class ClassificationModel extends RequestHelper {

    public final a<BaseHttpEntity<ArrayList<ClassificationEntity>>> getClassifications(final ModelCallback<BaseHttpEntity<ArrayList<ClassificationEntity>>> modelCallback) {

        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService != null) {
            return subscribe(apiService.getFirstCategories(), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
        throw new NullPointerException();
    }

    /**
     * id is forwarded unchanged to getSecondCategories. The reply has the same list type as
     * getClassifications, so one callback type can serve both calls.
     */
    public final a<BaseHttpEntity<ArrayList<ClassificationEntity>>> getSubClassifications(int id, final ModelCallback<BaseHttpEntity<ArrayList<ClassificationEntity>>> modelCallback) {

        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService != null) {
            return subscribe(apiService.getSecondCategories(id), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
        throw new NullPointerException();
    }

    public final a<BaseHttpEntity<ArrayList<String>>> getHotWords(final ModelCallback<BaseHttpEntity<ArrayList<String>>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService != null) {
            return subscribe(apiService.getHotSearches(), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
        throw new NullPointerException();

    }
}
