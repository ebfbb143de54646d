/*
 * Builds account requests: sending an SMS verification code and changing the bound phone number.
 * Each method gets the ApiService from the ApiClient singleton and throws NullPointerException
 * when it is null. Otherwise it passes the request and the callback, wrapped by
 * ApiCallbackFactory, to the inherited subscribe and returns its result.
 */
package app.api.request;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;

import java.util.HashMap;

public final class AccountModel extends RequestHelper {
    public final e.a.p.a<BaseHttpEntity<Object>> sendVerifyCode(String phone, String type, ModelCallback<BaseHttpEntity<Object>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService == null) {
            throw new NullPointerException();
        } else {
            // phone and type go to sendSms as two separate arguments, not as a map.
            return this.subscribe(apiService.sendSms(phone, type), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
    }

    public final e.a.p.a<BaseHttpEntity<Object>> changePhone(String code, String customerId, String newPhone, String oldPhone, ModelCallback<BaseHttpEntity<Object>> modelCallback) {
        // All four values travel to changePhone as one string map; a null argument is stored as a
        // null value rather than rejected here.
        HashMap<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("customerId", customerId);
        map.put("newPhone", newPhone);
        map.put("oldPhone", oldPhone);
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService == null) {
            throw new NullPointerException();
        } else {
            return this.subscribe(apiService.changePhone(map), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
    }
}
