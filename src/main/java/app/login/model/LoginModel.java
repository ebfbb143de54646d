/*
 * Builds login and SMS-code requests and hands each one, with a wrapped callback, to the inherited
 * subscribe, returning whatever subscribe returns. Each method first checks its arguments for
 * null. It then fetches the service from the shared ApiClient instance on every call and fails
 * with a NullPointerException when that service is null. Both login methods send their fields as
 * string maps, while sending a code passes phone and type straight through.
 */
package app.login.model;

import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.LoginEntity;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import app.net.api.ApiCallbackFactory;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class LoginModel extends RequestHelper {
    public final e.a.p.a<BaseHttpEntity<LoginEntity>> loginByPassword(String account, String password, ModelCallback<BaseHttpEntity<LoginEntity>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(account, "account");
        Intrinsics.checkParameterIsNotNull(password, "password");
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        // A fresh map is built on each call, so no request fields are shared between calls; the
        // keys become the fields passed to loginByAccount.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("account", account);
        hashMap.put("password", password);
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        // The service is looked up again on every call; when it is null the method throws instead
        // of returning, so callers never receive a null result.
        if (apiService != null) {
            return subscribe(apiService.loginByAccount(hashMap), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public final e.a.p.a<BaseHttpEntity<LoginEntity>> loginByPhoneCode(String phone, String code, ModelCallback<BaseHttpEntity<LoginEntity>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(phone, "phone");
        Intrinsics.checkParameterIsNotNull(code, "code");
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("phone", phone);
        hashMap.put("code", code);
        // The fixed value phone is sent with every code login, alongside the caller's phone and
        // code.
        hashMap.put("authType", "phone");
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService != null) {
            return subscribe(apiService.loginByPhone(hashMap), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public final e.a.p.a<BaseHttpEntity<Object>> sendLoginCode(String phone, String type, ModelCallback<BaseHttpEntity<Object>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(phone, "phone");
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService != null) {
            // Unlike the login methods, no map is built here: phone and type go to sendSms as
            // separate arguments.
            return subscribe(apiService.sendSms(phone, type), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
