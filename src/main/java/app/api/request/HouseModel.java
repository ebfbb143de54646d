/*
 * Lists a customer's houses and sets one estate as the default. Both methods get the ApiService
 * from the ApiClient singleton and throw NullPointerException if it is null. Otherwise they
 * subscribe the request with a callback wrapped by ApiCallbackFactory.
 */
package app.api.request;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.HouseEntity;

import java.util.ArrayList;
import java.util.HashMap;

public final class HouseModel extends RequestHelper {
    public final e.a.p.a<BaseHttpEntity<ArrayList<HouseEntity>>> loadHouses(String customerId, ModelCallback<BaseHttpEntity<ArrayList<HouseEntity>>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService == null) {
            throw new NullPointerException();
        } else {
            // customerId goes to getHouseList as a plain argument, not as a map.
            return this.subscribe(apiService.getHouseList(customerId), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
    }

    public final e.a.p.a<BaseHttpEntity<Object>> bindHouse(String customerId, String eId, ModelCallback<BaseHttpEntity<Object>> modelCallback) {
        // customerId and eId form the body for setDefaultEstate; the callback gets a
        // BaseHttpEntity with an Object payload, so no typed house data comes back here.
        HashMap<String, String> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("eId", eId);
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService == null) {
            throw new NullPointerException();
        } else {
            return this.subscribe(apiService.setDefaultEstate(map), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
    }
}
