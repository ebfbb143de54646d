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
import g.q.b.f_2;

/**
 * 我的门
 */

public final class DoorModel extends RequestHelper {
    public final a<BaseHttpEntity<ArrayList<MyDoorEntity>>> requestDoors(
            String cId, String buildingNum,
            String unitNum, String isPro,
            ModelCallback<BaseHttpEntity<ArrayList<MyDoorEntity>>>
                    modelCallback) {
        f_2.b(cId, "cId");
        f_2.b(buildingNum, "buildingNum");
        f_2.b(unitNum, "unitNum");
        f_2.b(isPro, "isPro");
        f_2.b(modelCallback, "modelCallback");
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService == null) {
            f_2.a();
        }
        return subscribe(apiService.getDevices(
                cId, buildingNum,
                unitNum, isPro),
                ApiCallbackFactory.INSTANCE.wrap(modelCallback));
    }
}
