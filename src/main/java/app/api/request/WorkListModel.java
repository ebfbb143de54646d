package app.api.request;

import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.WorkEntity;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import e.a.p.a;
import g.q.b.f_2;

import java.util.ArrayList;
import java.util.HashMap;

public final class WorkListModel extends RequestHelper {
    public final a<BaseHttpEntity<ArrayList<WorkEntity>>> getWorkList(String orderStatus, String phone, ModelCallback<BaseHttpEntity<ArrayList<WorkEntity>>> modelCallback) {
        f_2.b(orderStatus, "orderStatus");
        f_2.b(phone, "phone");
        f_2.b(modelCallback, "modelCallback");
        RequestHelper requestHelper = this;
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService == null) {
            f_2.a();
            throw null;
        }
        a<BaseHttpEntity<ArrayList<WorkEntity>>> subscribe = requestHelper.subscribe(apiService.getRepairList(orderStatus, phone), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        return subscribe;
    }

    public final a<BaseHttpEntity<ArrayList<WorkEntity>>> getWorkListByCustomer(String customerId, String state, ModelCallback<BaseHttpEntity<ArrayList<WorkEntity>>> modelCallback) {
        f_2.b(customerId, "customerId");
        f_2.b(state, "state");
        f_2.b(modelCallback, "modelCallback");
        RequestHelper requestHelper = this;
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService == null) {
            f_2.a();
            throw null;
        }
        a<BaseHttpEntity<ArrayList<WorkEntity>>> subscribe = requestHelper.subscribe(apiService.getReportList(customerId, state), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        return subscribe;
    }

    public final a<BaseHttpEntity<Object>> updateWorkStatus(String id, String orderStatus, ModelCallback<BaseHttpEntity<Object>> modelCallback) {
        f_2.b(id, "id");
        f_2.b(orderStatus, "orderStatus");
        f_2.b(modelCallback, "modelCallback");
        RequestHelper requestHelper = this;
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService == null) {
            f_2.a();
            throw null;
        }
        a<BaseHttpEntity<Object>> subscribe = requestHelper.subscribe(apiService.changeRepairStatus(id, orderStatus), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        return subscribe;
    }

    public final a<BaseHttpEntity<Object>> submitReport(String id, ModelCallback<BaseHttpEntity<Object>> modelCallback) {
        f_2.b(id, "id");
        f_2.b(modelCallback, "modelCallback");
        HashMap<String, String> map = new HashMap<>();
        map.put("reportId", id);
        RequestHelper requestHelper = this;
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService == null) {
            f_2.a();
            throw null;
        }
        a<BaseHttpEntity<Object>> subscribe = requestHelper.subscribe(apiService.cancelReport(map), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        return subscribe;
    }

    public final a<BaseHttpEntity<Object>> cancelReport(String id, ModelCallback<BaseHttpEntity<Object>> modelCallback) {
        f_2.b(id, "id");
        f_2.b(modelCallback, "modelCallback");
        HashMap<String, String> map = new HashMap<>();
        map.put("reportId", id);
        RequestHelper requestHelper = this;
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService == null) {
            f_2.a();
            throw null;
        }
        a<BaseHttpEntity<Object>> subscribe = requestHelper.subscribe(apiService.completeReport(map), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        return subscribe;
    }
}
