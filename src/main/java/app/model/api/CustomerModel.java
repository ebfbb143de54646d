/*
 * Fetches one agency record, selected by a customer id together with a numeric id, and delivers
 * the reply to a ModelCallback wrapped by ApiCallbackFactory.
 */
package app.model.api;

import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.CustomerEntity;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import e.a.p.a;
import kotlin.jvm.internal.Intrinsics;

public final class CustomerModel extends RequestHelper {
    public final a<BaseHttpEntity<CustomerEntity>> requestCustomer(
            String customerId,
            int id, ModelCallback<BaseHttpEntity<CustomerEntity>> modelCallback) {
        // Only the string id and the callback are checked for null; the int id is primitive,
        // cannot be null and is sent without any check.
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        ApiService apiService = ApiClient.Companion
                .getInstance()
                .getApiService();
        // A missing ApiService ends in a NullPointerException before subscribe runs.
        if (apiService == null) {
            Intrinsics.throwNpe();
        }
        return subscribe(
                apiService.getAgencyInfo(
                        customerId,
                        id),
                ApiCallbackFactory.INSTANCE.wrap(modelCallback));
    }
}
