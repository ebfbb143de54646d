/*
 * Wraps repair-order calls on the main API service: changing a status, posting a reportId map to
 * cancelReport or completeReport, and reading a WorkDetailEntity by id, with or without
 * orderStatus. updateOrderStatus, submitReport and cancelReport send the same requests as the
 * WorkListModel methods of the same names. Each method checks its parameters, gets the service
 * from the ApiClient singleton, and returns what subscribe returns.
 */
package app.api.request;

import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.WorkDetailEntity;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import e.a.p.a;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class WorkOrderModel extends RequestHelper {
    /**
     * id and orderStatus go to changeRepairStatus as two positional arguments, in that order.
     */
    public final a<BaseHttpEntity<Object>> updateOrderStatus(String id, String orderStatus, ModelCallback<BaseHttpEntity<Object>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(orderStatus, "orderStatus");
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        RequestHelper requestHelper = this;
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        // A null service throws NullPointerException through throwNpe; the throw null after it is
        // never reached.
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
        // Builds a one-entry body keyed reportId, which is posted to cancelReport.
        HashMap<String, String> map = new HashMap<>();
        map.put("reportId", id);
        RequestHelper requestHelper = this;
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        a<BaseHttpEntity<Object>> subscribe = requestHelper.subscribe(apiService.cancelReport(map), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        return subscribe;
    }

    /**
     * getRepairDetail takes both id and orderStatus, and the reply body is typed as
     * WorkDetailEntity.
     */
    public final a<BaseHttpEntity<WorkDetailEntity>> getWorkDetail(String id, String orderStatus, ModelCallback<BaseHttpEntity<WorkDetailEntity>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(orderStatus, "orderStatus");
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        RequestHelper requestHelper = this;
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        a<BaseHttpEntity<WorkDetailEntity>> subscribe = requestHelper.subscribe(apiService.getRepairDetail(id, orderStatus), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        return subscribe;
    }

    /**
     * Reads the same WorkDetailEntity type from getReportDetail, using only the id.
     */
    public final a<BaseHttpEntity<WorkDetailEntity>> getWorkDetailById(String id, ModelCallback<BaseHttpEntity<WorkDetailEntity>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        RequestHelper requestHelper = this;
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        a<BaseHttpEntity<WorkDetailEntity>> subscribe = requestHelper.subscribe(apiService.getReportDetail(id), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        return subscribe;
    }

    public final a<BaseHttpEntity<Object>> cancelReport(String id, ModelCallback<BaseHttpEntity<Object>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        // Builds the same reportId body as submitReport, but sends it to completeReport.
        HashMap<String, String> map = new HashMap<>();
        map.put("reportId", id);
        RequestHelper requestHelper = this;
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        a<BaseHttpEntity<Object>> subscribe = requestHelper.subscribe(apiService.completeReport(map), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        return subscribe;
    }
}
