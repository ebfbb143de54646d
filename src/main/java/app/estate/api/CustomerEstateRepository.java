/*
 * Reads the customers linked to an estate and sends relation bindings for a customer and estate
 * pair. Both methods follow the same sequence: reject null arguments, obtain the ApiService from
 * the ApiClient singleton, build the service call, and pass it to the inherited subscribe with a
 * callback adapted by ApiCallbackFactory.wrap.
 */
package app.estate.api;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.CustomerEntity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

public final class CustomerEstateRepository extends RequestHelper {
    public CustomerEstateRepository() {
    }

    /**
     * Forwards customerId and estateId as separate arguments to getHouseCustomers; the typed
     * result arrives on modelCallback as a list of CustomerEntity.
     */
    public final e.a.p.a<BaseHttpEntity<ArrayList<CustomerEntity>>> getCustomers(String customerId, String estateId, ModelCallback<BaseHttpEntity<ArrayList<CustomerEntity>>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        Intrinsics.checkParameterIsNotNull(estateId, "estateId");
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        ApiService service = ApiClient.Companion.getInstance().getApiService();
        if (service == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        e.a.p.a<BaseHttpEntity<ArrayList<CustomerEntity>>> subscribe = subscribe(service.getHouseCustomers(customerId, estateId), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        return subscribe;
    }

    /**
     * Unlike getCustomers, the three values travel as one map keyed "customerId", "estateId" and
     * "relationIds"; relationIds is a single string, so any joining of several ids into it happens
     * at the caller.
     */
    public final e.a.p.a<BaseHttpEntity<Object>> bindRelations(String customerId, String estateId, String relationIds, ModelCallback<BaseHttpEntity<Object>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        Intrinsics.checkParameterIsNotNull(estateId, "estateId");
        Intrinsics.checkParameterIsNotNull(relationIds, "relationIds");
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        HashMap<String, String> params = new HashMap<>();
        params.put("customerId", customerId);
        params.put("estateId", estateId);
        params.put("relationIds", relationIds);
        ApiService service = ApiClient.Companion.getInstance().getApiService();
        // Throws NullPointerException when ApiClient holds no service; the map is already built
        // but no request starts.
        if (service == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The map is posted through deleteHouseList, and only a success or error signal with an
        // Object payload comes back.
        e.a.p.a<BaseHttpEntity<Object>> subscribe = subscribe(service.deleteHouseList(params), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        return subscribe;
    }
}
