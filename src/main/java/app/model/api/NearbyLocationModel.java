/*
 * Requests communities near a coordinate pair and routes the reply through a NearbyListCallback
 * that wraps the caller's ModelCallback.
 */
package app.model.api;

import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.NearByComEntity;

import java.util.ArrayList;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import e.a.p.a;
import kotlin.jvm.internal.Intrinsics;

public final class NearbyLocationModel extends RequestHelper {
    /**
     * Latitude and longitude go to getNearbyCommunities unchanged and unchecked; only the callback
     * gets a null check.
     */
    public final a<BaseHttpEntity<ArrayList<NearByComEntity>>> requestNearbyByLocation(
            double latitude,
            double longitude, ModelCallback<BaseHttpEntity<ArrayList<NearByComEntity>>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        ApiService apiService = ApiClient.Companion
                .getInstance()
                .getApiService();
        // A null ApiService ends in a NullPointerException before the NearbyListCallback is
        // created.
        if (apiService == null) {
            Intrinsics.throwNpe();
        }
        return subscribe(apiService.getNearbyCommunities(
                latitude, longitude), new NearbyListCallback(modelCallback));
    }
}
