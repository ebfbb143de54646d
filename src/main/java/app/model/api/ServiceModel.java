/*
 * Fetches the full service listing in two forms that differ only in whether a customer id is sent;
 * both return an AllServiceEntity to an ApiCallbackFactory-wrapped ModelCallback.
 */
package app.model.api;

import com.welvilin.android.commonmodule.entity.AllServiceEntity;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import e.a.p.a;
import kotlin.jvm.internal.Intrinsics;

/**
 * 服务相关模型
 */

public final class ServiceModel extends RequestHelper {
    /**
     * Sends state, customerId and isLogin, in that order, to getServiceList, and all three must be
     * non-null strings.
     */
    public final a<BaseHttpEntity<AllServiceEntity>> requestAllServices(
            String state, String customerId,
            String isLogin, ModelCallback<BaseHttpEntity<AllServiceEntity>> model) {
        Intrinsics.checkParameterIsNotNull(state, "state");
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        Intrinsics.checkParameterIsNotNull(isLogin, "isLogin");
        Intrinsics.checkParameterIsNotNull(model, "model");
        // As in the other models, the ApiService is looked up on every call, and a null instance
        // throws a NullPointerException.
        ApiService apiService = ApiClient.Companion
                .getInstance()
                .getApiService();
        if (apiService == null) {
            Intrinsics.throwNpe();
        }
        return subscribe(apiService.getServiceList(
                state, customerId,
                isLogin),
                ApiCallbackFactory.INSTANCE.wrap(model));
    }

    /**
     * Omits the customer id and calls getServiceListByLogin with just state and isLogin, so the
     * same callback type works for either form.
     */
    public final a<BaseHttpEntity<AllServiceEntity>> requestAllServicesByLogin(
            String state, String isLogin,
            ModelCallback<BaseHttpEntity<AllServiceEntity>> model) {
        Intrinsics.checkParameterIsNotNull(state, "state");
        Intrinsics.checkParameterIsNotNull(isLogin, "isLogin");
        Intrinsics.checkParameterIsNotNull(model, "model");
        ApiService apiService = ApiClient.Companion
                .getInstance()
                .getApiService();
        if (apiService == null) {
            Intrinsics.throwNpe();
        }
        // The reply reaches the callback as the whole BaseHttpEntity.
        return subscribe(apiService.getServiceListByLogin(
                state, isLogin),
                ApiCallbackFactory.INSTANCE.wrap(model));
    }
}
