package app.api.request;

import com.welvilin.android.commonmodule.entity.BaseHttpEntity;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import e.a.p.a;
import g.q.b.f_2;

import java.util.HashMap;

public final class RealNameModel extends RequestHelper {
    public final a<BaseHttpEntity<Object>> submitRealName(String cardNo, String customerId, String mobile, String realName, ModelCallback<BaseHttpEntity<Object>> modelCallback) {
        f_2.b(cardNo, "cardNo");
        f_2.b(customerId, "customerId");
        f_2.b(mobile, "mobile");
        f_2.b(realName, "realName");
        f_2.b(modelCallback, "modelCallback");
        HashMap<String, String> map = new HashMap<>();
        map.put("cardNo", cardNo);
        map.put("customerId", customerId);
        map.put("mobile", mobile);
        map.put("realName", realName);
        RequestHelper requestHelper = this;
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService == null) {
            f_2.a();
            throw null;
        }
        a<BaseHttpEntity<Object>> subscribe = requestHelper.subscribe(apiService.authCustomer(map), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        return subscribe;
    }
}
