/*
 * Fetches building and unit lists for an estate from the remote API service. Each method rejects
 * null arguments, takes the shared ApiService from the ApiClient singleton, builds the request
 * call, and hands it with a wrapped ModelCallback to the inherited subscribe. Whatever subscribe
 * gives back is returned so the caller can keep it.
 */
package app.estate.api;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.BuildEntity;
import com.welvilin.android.commonmodule.entity.UnitEntity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class BuildingRepository extends RequestHelper {
    public BuildingRepository() {
    }

    /**
     * Requests the buildings for the given id; results and errors reach modelCallback only through
     * the adapter made by ApiCallbackFactory.wrap.
     */
    public final e.a.p.a<BaseHttpEntity<ArrayList<BuildEntity>>> getBuildings(String id, ModelCallback<BaseHttpEntity<ArrayList<BuildEntity>>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        ApiService service = ApiClient.Companion.getInstance().getApiService();
        // A missing ApiService ends the call with a NullPointerException before any request is
        // built or subscribed.
        if (service == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        e.a.p.a<BaseHttpEntity<ArrayList<BuildEntity>>> subscribe = subscribe(service.getBuildings(id), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        return subscribe;
    }

    /**
     * Both id and buildingNum are passed unchanged to getUnitList, so each unit list is scoped to
     * one building number under one id.
     */
    public final e.a.p.a<BaseHttpEntity<ArrayList<UnitEntity>>> getUnits(String id, String buildingNum, ModelCallback<BaseHttpEntity<ArrayList<UnitEntity>>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(buildingNum, "buildingNum");
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        ApiService service = ApiClient.Companion.getInstance().getApiService();
        if (service == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        e.a.p.a<BaseHttpEntity<ArrayList<UnitEntity>>> subscribe = subscribe(service.getUnitList(id, buildingNum), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        return subscribe;
    }
}
