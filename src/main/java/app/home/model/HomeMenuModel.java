/*
 * Issues the two menu requests. Each method takes the ApiService from the ApiClient singleton and
 * calls the matching endpoint with the community id, an id and the coordinates. It then passes
 * that call and the wrapped callback to the inherited subscribe. Whatever subscribe returns goes
 * back to the caller, which decides its lifetime, and this class declares no fields.
 */
package app.home.model;

import androidx.annotation.NonNull;

import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.HomeMenuDesEntity;
import com.welvilin.android.commonmodule.entity.HomeMenuEntity;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;

import java.util.ArrayList;

/*
 * @Description: 首页菜单model
 */
public final class HomeMenuModel extends RequestHelper {
    
    /**
     * 加载一级菜单
     */
    public final e.a.p.a<BaseHttpEntity<ArrayList<HomeMenuEntity>>> fetchLeftMenu(@NonNull String communityId, int id, double latitude, double longitude, @NonNull ModelCallback<BaseHttpEntity<ArrayList<HomeMenuEntity>>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        return subscribe(apiService.getAdvertMenus(communityId, id, latitude, longitude), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
    }
    
    /**
     * 加载二级菜单
     */
    public final e.a.p.a<BaseHttpEntity<ArrayList<HomeMenuDesEntity>>> fetchRightMenu(@NonNull String communityId, int id, double latitude, double longitude, @NonNull ModelCallback<BaseHttpEntity<ArrayList<HomeMenuDesEntity>>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        // Same flow as fetchLeftMenu but against getAdvertDetail, so the callback receives the
        // second-level HomeMenuDesEntity list.
        return subscribe(apiService.getAdvertDetail(communityId, id, latitude, longitude), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
    }
    
    
}
