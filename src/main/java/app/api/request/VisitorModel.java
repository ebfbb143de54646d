/*
 * Groups two visitor calls: loading a customer's visitor list, and sending an int id to
 * removeVisitorRecord. Both use the main API service and a callback wrapped by ApiCallbackFactory.
 */
package app.api.request;

import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.VisitorEntity;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import e.a.p.a;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class VisitorModel extends RequestHelper {
    /**
     * customerId is passed directly to getVisitors; the reply body is an ArrayList of
     * VisitorEntity.
     */
    public final a<BaseHttpEntity<ArrayList<VisitorEntity>>> getVisitors(String customerId, ModelCallback<BaseHttpEntity<ArrayList<VisitorEntity>>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        RequestHelper requestHelper = this;
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        a<BaseHttpEntity<ArrayList<VisitorEntity>>> subscribe = requestHelper.subscribe(apiService.getVisitors(customerId), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        return subscribe;
    }

    /**
     * The int id needs no null check. It is handed to removeVisitorRecord, and the Object body
     * reaches the callback.
     */
    public final a<BaseHttpEntity<Object>> getVisitorById(int id, ModelCallback<BaseHttpEntity<Object>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        RequestHelper requestHelper = this;
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        a<BaseHttpEntity<Object>> subscribe = requestHelper.subscribe(apiService.removeVisitorRecord(id), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        return subscribe;
    }
}
