/*
 * Requests the agency list for one customer id through the ApiService and routes the reply to a
 * caller-supplied ModelCallback wrapped by ApiCallbackFactory.
 */
package app.model.api;

import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.CustomerEntity;

import java.util.ArrayList;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import e.a.p.a;
import kotlin.jvm.internal.Intrinsics;

public final class CustomerListModel extends RequestHelper {
    public final a<BaseHttpEntity<ArrayList<CustomerEntity>>>
    requestCustomerList(String customerId, ModelCallback<BaseHttpEntity<ArrayList<CustomerEntity>>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        ApiService apiService = ApiClient.Companion
                .getInstance()
                .getApiService();
        // Without a service instance the call stops with a NullPointerException instead of
        // building the request.
        if (apiService == null) {
            Intrinsics.throwNpe();
        }
        // The returned value is whatever RequestHelper.subscribe gives back for this request and
        // callback pair.
        return subscribe(apiService.getAgencyList(customerId),
                ApiCallbackFactory.INSTANCE.wrap(modelCallback));
    }
}
