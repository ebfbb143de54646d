/*
 * Groups three estate requests that share one pattern: check the arguments, fetch the ApiService
 * from ApiClient.Companion.getInstance(), throw a NullPointerException if it is absent, then pass
 * the call and an ApiCallbackFactory-wrapped ModelCallback to subscribe. The two list requests are
 * keyed by phone number or customer id, while submitBinding sends a three-entry map.
 */
package app.model.api;

import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.ComListEntity;
import com.welvilin.android.commonmodule.entity.HouseEntity;

import java.util.ArrayList;
import java.util.HashMap;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import e.a.p.a;
import kotlin.jvm.internal.Intrinsics;

/**
 * 小区相关
 */

public final class EstateModel extends RequestHelper {
    /**
     * Looks up the property list for a phone number; the callback receives the whole
     * BaseHttpEntity holding the ComListEntity list.
     */
    public final a<BaseHttpEntity<ArrayList<ComListEntity>>> requestComList(
            String phone, ModelCallback<BaseHttpEntity<ArrayList<ComListEntity>>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(phone, "phone");
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        ApiService apiService = ApiClient.Companion
                .getInstance()
                .getApiService();
        if (apiService == null) {
            Intrinsics.throwNpe();
        }
        return subscribe(apiService.getPropertyList(
                phone),
                ApiCallbackFactory.INSTANCE.wrap(modelCallback));
    }

    /**
     * Looks up the house list for a customer id through getHouseList.
     */
    public final a<BaseHttpEntity<ArrayList<HouseEntity>>> requestHouses(
            String customerId, ModelCallback<BaseHttpEntity<ArrayList<HouseEntity>>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        ApiService apiService = ApiClient.Companion
                .getInstance()
                .getApiService();
        if (apiService == null) {
            Intrinsics.throwNpe();
        }
        return subscribe(apiService.getHouseList(
                customerId),
                ApiCallbackFactory.INSTANCE.wrap(modelCallback));
    }

    /**
     * All three ids are strings and must be non-null before the map is built.
     */
    public final a<BaseHttpEntity<Object>> submitBinding(
            String customerId, String estateId,
            String id,
            ModelCallback<BaseHttpEntity<Object>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        Intrinsics.checkParameterIsNotNull(estateId, "estateId");
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        // The map carries exactly three entries, under the keys customerId, estateId and id, each
        // taken from the matching argument.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("customerId", customerId);
        map.put("estateId", estateId);
        map.put("id", id);
        ApiService apiService = ApiClient.Companion
                .getInstance()
                .getApiService();
        if (apiService == null) {
            Intrinsics.throwNpe();
        }
        // The built map goes out through deleteHouse, and the reply payload is typed only as
        // Object.
        return subscribe(apiService.deleteHouse(
                map),
                ApiCallbackFactory.INSTANCE.wrap(modelCallback));
    }
}
