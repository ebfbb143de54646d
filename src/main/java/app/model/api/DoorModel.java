/*
 * Loads the door list for a community, building number, unit number and isPro flag, passing all
 * four strings unchanged to getDevices and sending the reply to a wrapped ModelCallback.
 */
package app.model.api;

import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.MyDoorEntity;

import java.util.ArrayList;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import e.a.p.a;
import kotlin.jvm.internal.Intrinsics;

/**
 * 我的门
 */

public final class DoorModel extends RequestHelper {
    public final a<BaseHttpEntity<ArrayList<MyDoorEntity>>> requestDoors(
            String cId, String buildingNum,
            String unitNum, String isPro,
            ModelCallback<BaseHttpEntity<ArrayList<MyDoorEntity>>>
                    modelCallback) {
        // All four query strings and the callback must be non-null; an empty string passes these
        // checks and is sent as it is.
        Intrinsics.checkParameterIsNotNull(cId, "cId");
        Intrinsics.checkParameterIsNotNull(buildingNum, "buildingNum");
        Intrinsics.checkParameterIsNotNull(unitNum, "unitNum");
        Intrinsics.checkParameterIsNotNull(isPro, "isPro");
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService == null) {
            Intrinsics.throwNpe();
        }
        // The argument order here must match getDevices: cId, buildingNum, unitNum, isPro.
        return subscribe(apiService.getDevices(
                cId, buildingNum,
                unitNum, isPro),
                ApiCallbackFactory.INSTANCE.wrap(modelCallback));
    }
}
