/*
 * Wraps the agency and relation requests of the API service: the relation option list, agency
 * lookup, assignment and update, an estate range check, and customer face images. All eight
 * methods repeat one pattern: check arguments for null, take the ApiService from the ApiClient
 * singleton, build one service call, and return the result of the inherited subscribe with
 * modelCallback adapted by ApiCallbackFactory.wrap. The class adds no fields, so its methods can
 * be called in any order.
 */
package app.estate.api;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import com.welvilin.android.commonmodule.entity.AgencyEntity;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.UploadImgEntity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

public final class RelationAgencyRepository extends RequestHelper {
    public RelationAgencyRepository() {
    }

    /**
     * Takes only a callback; the fixed category "relation" is passed to getCommonList, and the
     * reply is a list of plain strings.
     */
    public final e.a.p.a<BaseHttpEntity<ArrayList<String>>> getRelations(ModelCallback<BaseHttpEntity<ArrayList<String>>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        ApiService service = ApiClient.Companion.getInstance().getApiService();
        if (service == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        e.a.p.a<BaseHttpEntity<ArrayList<String>>> subscribe = subscribe(service.getCommonList("relation"), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        return subscribe;
    }

    /**
     * Forwards the caller's map unchanged to uploadFace; no keys are added or checked here.
     */
    public final e.a.p.a<BaseHttpEntity<Object>> updateAgency(HashMap<String, String> map, ModelCallback<BaseHttpEntity<Object>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(map, "map");
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        ApiService service = ApiClient.Companion.getInstance().getApiService();
        if (service == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        e.a.p.a<BaseHttpEntity<Object>> subscribe = subscribe(service.uploadFace(map), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        return subscribe;
    }

    /**
     * The primitive id goes straight to getHouseAgencyInfo without a null check; the reply is
     * typed as AgencyEntity.
     */
    public final e.a.p.a<BaseHttpEntity<AgencyEntity>> getAgency(int id, ModelCallback<BaseHttpEntity<AgencyEntity>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        ApiService service = ApiClient.Companion.getInstance().getApiService();
        if (service == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        e.a.p.a<BaseHttpEntity<AgencyEntity>> subscribe = subscribe(service.getHouseAgencyInfo(id), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        return subscribe;
    }

    /**
     * Sends estateId to checkOutOfRange; the outcome reaches modelCallback as success or error
     * with an Object payload.
     */
    public final e.a.p.a<BaseHttpEntity<Object>> getEstateAgency(String estateId, ModelCallback<BaseHttpEntity<Object>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(estateId, "estateId");
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        ApiService service = ApiClient.Companion.getInstance().getApiService();
        if (service == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        e.a.p.a<BaseHttpEntity<Object>> subscribe = subscribe(service.checkOutOfRange(estateId), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        return subscribe;
    }

    /**
     * Forwards the map to updateHouseAgency; the caller supplies every key.
     */
    public final e.a.p.a<BaseHttpEntity<Object>> submitAgency(HashMap<String, String> map, ModelCallback<BaseHttpEntity<Object>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(map, "map");
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        ApiService service = ApiClient.Companion.getInstance().getApiService();
        if (service == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        e.a.p.a<BaseHttpEntity<Object>> subscribe = subscribe(service.updateHouseAgency(map), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        return subscribe;
    }

    /**
     * Forwards the map to assignAgency; the caller's keys decide what is sent.
     */
    public final e.a.p.a<BaseHttpEntity<Object>> getAgencyByMap(HashMap<String, String> map, ModelCallback<BaseHttpEntity<Object>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(map, "map");
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        ApiService service = ApiClient.Companion.getInstance().getApiService();
        if (service == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        e.a.p.a<BaseHttpEntity<Object>> subscribe = subscribe(service.assignAgency(map), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        return subscribe;
    }

    /**
     * Same request as the method of this name in FaceImageRepository and CustomerHouseRepository:
     * customerId alone goes to hasFace.
     */
    public final e.a.p.a<BaseHttpEntity<UploadImgEntity>> uploadCustomerImage(String customerId, ModelCallback<BaseHttpEntity<UploadImgEntity>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        ApiService service = ApiClient.Companion.getInstance().getApiService();
        if (service == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        e.a.p.a<BaseHttpEntity<UploadImgEntity>> subscribe = subscribe(service.hasFace(customerId), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        return subscribe;
    }

    /**
     * Builds the three-entry map "customerId", "faceBase64", "id" for addFace, as
     * FaceImageRepository.uploadFaceImage does; all three strings must be non-null.
     */
    public final e.a.p.a<BaseHttpEntity<Object>> uploadFaceImage(String customerId, String faceBase64, String id, ModelCallback<BaseHttpEntity<Object>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        Intrinsics.checkParameterIsNotNull(faceBase64, "faceBase64");
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        HashMap<String, String> params = new HashMap<>();
        params.put("customerId", customerId);
        params.put("faceBase64", faceBase64);
        params.put("id", id);
        ApiService service = ApiClient.Companion.getInstance().getApiService();
        // Throws NullPointerException when no ApiService exists; the map is already built but no
        // request starts.
        if (service == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        e.a.p.a<BaseHttpEntity<Object>> subscribe = subscribe(service.addFace(params), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        return subscribe;
    }
}
