/*
 * Issues the registration request and the SMS request that precedes it, each through the inherited
 * subscribe. Registration reports back through a RegisterCallback, so messages arrive at the
 * caller's onError. The code request uses the shared ApiCallbackFactory wrapper instead. Both
 * methods throw when any argument is null or the service is missing.
 */
package app.login.model;

import com.welvilin.android.commonmodule.entity.BaseHttpEntity;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import app.net.api.ApiCallbackFactory;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class RegisterModel extends RequestHelper {
    public final e.a.p.a<BaseHttpEntity<Object>> register(String account, String code, String password, ModelCallback<BaseHttpEntity<Object>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(account, "account");
        Intrinsics.checkParameterIsNotNull(code, "code");
        Intrinsics.checkParameterIsNotNull(password, "password");
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        // For example, account u1 with code 1234 and password pw yields four entries, with account
        // and phone both set to u1.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("account", account);
        hashMap.put("code", code);
        hashMap.put("password", password);
        // the account doubles as the phone number
        hashMap.put("phone", account);
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService != null) {
            // The raw modelCallback is wrapped in a RegisterCallback here instead of going through
            // ApiCallbackFactory, so its message handling applies to registration only.
            return subscribe(apiService.registerCustomer(hashMap), new RegisterCallback(modelCallback));
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public final e.a.p.a<BaseHttpEntity<Object>> sendRegisterCode(String phone, String type, ModelCallback<BaseHttpEntity<Object>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(phone, "phone");
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService != null) {
            // Same shape as the other code requests: phone and type go to sendSms directly, with
            // no map.
            return subscribe(apiService.sendSms(phone, type), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
