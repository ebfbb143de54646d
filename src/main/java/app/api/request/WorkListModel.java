/*
 * Wraps five repair and report calls on the main API service. Two read lists of WorkEntity, one by
 * order status and phone and one by customer and state. One changes a repair's status, and two
 * post a one-entry map keyed reportId. Each method checks its parameters, fetches the service from
 * the ApiClient singleton, and returns the result of the inherited subscribe called with the
 * callback wrapped by ApiCallbackFactory.
 */
package app.api.request;

import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.WorkEntity;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import e.a.p.a;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

public final class WorkListModel extends RequestHelper {
    /**
     * orderStatus and phone go to getRepairList as separate positional arguments, so swapping them
     * would send the phone number as the status.
     */
    public final a<BaseHttpEntity<ArrayList<WorkEntity>>> getWorkList(String orderStatus, String phone, ModelCallback<BaseHttpEntity<ArrayList<WorkEntity>>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(orderStatus, "orderStatus");
        Intrinsics.checkParameterIsNotNull(phone, "phone");
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        RequestHelper requestHelper = this;
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        // A null service makes throwNpe throw; the throw null after it is never reached.
        if (apiService == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        a<BaseHttpEntity<ArrayList<WorkEntity>>> subscribe = requestHelper.subscribe(apiService.getRepairList(orderStatus, phone), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        return subscribe;
    }

    /**
     * Follows the same pattern, keyed by customerId and state, through getReportList.
     */
    public final a<BaseHttpEntity<ArrayList<WorkEntity>>> getWorkListByCustomer(String customerId, String state, ModelCallback<BaseHttpEntity<ArrayList<WorkEntity>>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        Intrinsics.checkParameterIsNotNull(state, "state");
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        RequestHelper requestHelper = this;
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        a<BaseHttpEntity<ArrayList<WorkEntity>>> subscribe = requestHelper.subscribe(apiService.getReportList(customerId, state), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        return subscribe;
    }

    /**
     * changeRepairStatus takes id, then orderStatus, as plain arguments with no map.
     */
    public final a<BaseHttpEntity<Object>> updateWorkStatus(String id, String orderStatus, ModelCallback<BaseHttpEntity<Object>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(orderStatus, "orderStatus");
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        RequestHelper requestHelper = this;
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        a<BaseHttpEntity<Object>> subscribe = requestHelper.subscribe(apiService.changeRepairStatus(id, orderStatus), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        return subscribe;
    }

    public final a<BaseHttpEntity<Object>> submitReport(String id, ModelCallback<BaseHttpEntity<Object>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        // The body has a single key, reportId, holding id.
        HashMap<String, String> map = new HashMap<>();
        map.put("reportId", id);
        RequestHelper requestHelper = this;
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // This method posts the reportId map to the cancelReport endpoint.
        a<BaseHttpEntity<Object>> subscribe = requestHelper.subscribe(apiService.cancelReport(map), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        return subscribe;
    }

    public final a<BaseHttpEntity<Object>> cancelReport(String id, ModelCallback<BaseHttpEntity<Object>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        // Builds the same one-entry reportId body as submitReport.
        HashMap<String, String> map = new HashMap<>();
        map.put("reportId", id);
        RequestHelper requestHelper = this;
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Here the map goes to completeReport, so this method and submitReport differ only in the
        // endpoint they call.
        a<BaseHttpEntity<Object>> subscribe = requestHelper.subscribe(apiService.completeReport(map), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        return subscribe;
    }
}
