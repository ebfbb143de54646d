package app.estate.api;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.BuildEntity;
import com.welvilin.android.commonmodule.entity.UnitEntity;
import g.q.b.f_2;

import java.util.ArrayList;

public final class BuildingRepository extends RequestHelper {
    public BuildingRepository() {
    }

    public final e.a.p.a<BaseHttpEntity<ArrayList<BuildEntity>>> getBuildings(String id, ModelCallback<BaseHttpEntity<ArrayList<BuildEntity>>> modelCallback) {
        f_2.b(id, "id");
        f_2.b(modelCallback, "modelCallback");
        ApiService service = ApiClient.Companion.getInstance().getApiService();
        if (service == null) {
            f_2.a();
            throw null;
        }
        e.a.p.a<BaseHttpEntity<ArrayList<BuildEntity>>> subscribe = subscribe(service.getBuildings(id), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        return subscribe;
    }

    public final e.a.p.a<BaseHttpEntity<ArrayList<UnitEntity>>> getUnits(String id, String buildingNum, ModelCallback<BaseHttpEntity<ArrayList<UnitEntity>>> modelCallback) {
        f_2.b(id, "id");
        f_2.b(buildingNum, "buildingNum");
        f_2.b(modelCallback, "modelCallback");
        ApiService service = ApiClient.Companion.getInstance().getApiService();
        if (service == null) {
            f_2.a();
            throw null;
        }
        e.a.p.a<BaseHttpEntity<ArrayList<UnitEntity>>> subscribe = subscribe(service.getUnitList(id, buildingNum), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        return subscribe;
    }
}
