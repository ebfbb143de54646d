/*
 * Loads one page of a customer's ComplaintEntity records through getComplaintList, then passes the
 * request and the ApiCallbackFactory-wrapped callback to the inherited subscribe.
 */
package app.api.request;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.ComplaintEntity;

import java.util.ArrayList;

public final class ComplaintModel extends RequestHelper {
    public final e.a.p.a<BaseHttpEntity<ArrayList<ComplaintEntity>>> loadComplaints(String customerId, int pageIndex, int pageSize, ModelCallback<BaseHttpEntity<ArrayList<ComplaintEntity>>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService == null) {
            throw new NullPointerException();
        } else {
            // pageIndex and pageSize are passed through unchanged; nothing here checks their
            // range, so zero or negative values reach getComplaintList as given.
            return this.subscribe(apiService.getComplaintList(customerId, pageIndex, pageSize), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
    }
}
