/*
 * Runs the two community-selection requests: a search by name and a full community map. Unlike the
 * other models, it builds its own HttpObserver subclasses instead of using ApiCallbackFactory,
 * then hands them to subscribe.
 */
package app.model.api;

import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.NearByComEntity;
import com.welvilin.android.commonmodule.entity.TestCom;

import java.util.ArrayList;
import java.util.Map;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import e.a.p.a;
import kotlin.jvm.internal.Intrinsics;

/**
 * 选择小区
 */

public final class NearbyComModel extends RequestHelper {
    public final a<BaseHttpEntity<ArrayList<NearByComEntity>>>
    requestNearbyComs(String name,
                                    ModelCallback<BaseHttpEntity<ArrayList<NearByComEntity>>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        ApiService apiService = ApiClient.Companion
                .getInstance()
                .getApiService();
        // A missing ApiService ends in a NullPointerException before either callback object is
        // created.
        if (apiService == null) {
            Intrinsics.throwNpe();
        }
        // The search name is sent as given, and NearbyComCallback routes the list reply or an
        // error message to modelCallback.
        return subscribe(apiService.searchCommunities(
                name), new NearbyComCallback(modelCallback));
    }

    public final a<BaseHttpEntity<Map<String, ArrayList<TestCom>>>>
    requestNearbyMap(ModelCallback<BaseHttpEntity<Map<String, ArrayList<TestCom>>>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        ApiService apiService = ApiClient.Companion
                .getInstance()
                .getApiService();
        if (apiService == null) {
            Intrinsics.throwNpe();
        }
        // The map reply is keyed by string with a TestCom list for each key, and ComMapCallback
        // forwards it whole.
        return subscribe(apiService.getCommunityList(),
                new ComMapCallback(modelCallback));
    }
}
