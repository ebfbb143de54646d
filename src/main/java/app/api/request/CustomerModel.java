package app.api.request;

import com.welvilin.android.commonmodule.entity.BaseHttpEntity;

import app.base.util.AppPrefs;
import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import e.a.p.a;
import g.q.b.f_2;

import java.util.HashMap;

public final class CustomerModel extends RequestHelper {
    public final a<BaseHttpEntity<Object>> fetchCustomer(String customerId, ModelCallback<BaseHttpEntity<Object>> modelCallback) {
        f_2.b(customerId, "customerId");
        f_2.b(modelCallback, "modelCallback");
        HashMap<String, String> map = new HashMap<>();
        map.put("customerId", customerId);
        String token = AppPrefs.Companion.Builds().loadToken();
        f_2.a(token, "MMkvUtils.Builds().loadToken()");
        map.put("token", token);
        RequestHelper requestHelper = this;
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService == null) {
            f_2.a();
            throw null;
        }
        a<BaseHttpEntity<Object>> subscribe = requestHelper.subscribe(apiService.deleteCustomer(map), new CustomerObserver(modelCallback));
        return subscribe;
    }
}
