/*
 * Reads and clears browsing history through the API service from ApiClient. Both methods fetch the
 * service when called, wrap the callback with ApiCallbackFactory, pass the request and the wrapper
 * to the inherited subscribe, and return its result. A null service raises a NullPointerException.
 */
package app.api;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.BrowseRecordsEntity;
import e.a.p.a;

import java.util.ArrayList;

public final class BrowseRecordsModel extends RequestHelper {

    public final a<BaseHttpEntity<ArrayList<BrowseRecordsEntity>>> getBrowseRecords(
            int page,
            final ModelCallback<BaseHttpEntity<ArrayList<BrowseRecordsEntity>>> modelCallback
    ) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        // The list request is built by the static helper
        // ApiService.ApiDefaults.getHistoryListDefault rather than by a method on the service. It
        // takes the service as its first argument, then page, then the fixed trailing arguments 0,
        // 2 and null.
        if (apiService != null) {
            // the page size is left at the service's default value
            return subscribe(ApiService.ApiDefaults.getHistoryListDefault(apiService, page, 0, 2, null), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
        throw new NullPointerException();
    }

    public final a<BaseHttpEntity<String>> clearBrowseRecords(
            final ModelCallback<BaseHttpEntity<String>> modelCallback
    ) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService != null) {
            return subscribe(apiService.clearBrowseHistory(), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
        throw new NullPointerException();
    }
}
