/*
 * Lists, adds and updates members through getInspectList, inspectHouse and deleteHouseList on the
 * ApiService from the ApiClient singleton. Each method throws NullPointerException when that
 * service is null. Otherwise it wraps the callback with ApiCallbackFactory and returns the result
 * of the inherited subscribe.
 */
package app.api.request;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.MemberEntity;

import java.util.ArrayList;
import java.util.HashMap;

public final class MemberModel extends RequestHelper {
    public final e.a.p.a<BaseHttpEntity<ArrayList<MemberEntity>>> loadMembers(String customerId, String status, ModelCallback<BaseHttpEntity<ArrayList<MemberEntity>>> modelCallback) {
        // loadMembers builds its own map from customerId and status, while addMember and
        // updateMember send maps that the caller built.
        HashMap<String, String> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("status", status);
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService == null) {
            throw new NullPointerException();
        } else {
            return this.subscribe(apiService.getInspectList(map), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
    }

    /**
     * Sends the caller's map through inspectHouse; the reply payload is an untyped Object.
     */
    public final e.a.p.a<BaseHttpEntity<Object>> addMember(HashMap<String, String> map, ModelCallback<BaseHttpEntity<Object>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService == null) {
            throw new NullPointerException();
        } else {
            return this.subscribe(apiService.inspectHouse(map), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
    }

    /**
     * Sends the caller's map through deleteHouseList; the reply payload is an untyped Object, the
     * same as for addMember.
     */
    public final e.a.p.a<BaseHttpEntity<Object>> updateMember(HashMap<String, String> map, ModelCallback<BaseHttpEntity<Object>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService == null) {
            throw new NullPointerException();
        } else {
            return this.subscribe(apiService.deleteHouseList(map), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
    }
}
