/*
 * Loads, edits and submits a customer's house record and checks a customer's face image state.
 * Four of the methods build their own anonymous HttpObserver instead of using
 * ApiCallbackFactory.wrap: it forwards a server message to modelCallback.onError and a response to
 * modelCallback.onSuccess. Every method gets the ApiService from the ApiClient singleton and
 * returns the result of the inherited subscribe, which ties the request to its observer.
 */
package app.estate.api;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import app.net.api.HttpObserver;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.UploadImgEntity;
import com.welvilin.android.commonmodule.entity.UserHouseEntity;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class CustomerHouseRepository extends RequestHelper {
    public CustomerHouseRepository() {
    }

    /**
     * The primitive id needs no null check; it is boxed into a one-entry map under "id", so an id
     * of 5 is sent as {"id": 5} through getHouseInfo.
     */
    public final e.a.p.a<BaseHttpEntity<UserHouseEntity>> getUserHouse(int id, final ModelCallback<BaseHttpEntity<UserHouseEntity>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        HashMap<String, Integer> params = new HashMap<>();
        params.put("id", id);
        ApiService service = ApiClient.Companion.getInstance().getApiService();
        // Stops with NullPointerException when no ApiService is available, before the observer is
        // created.
        if (service == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The anonymous observer captures modelCallback, which is why the parameter is declared
        // final.
        e.a.p.a<BaseHttpEntity<UserHouseEntity>> subscribe = subscribe(service.getHouseInfo(params), new HttpObserver<BaseHttpEntity<UserHouseEntity>>() {
            @Override
            public void showMessage(String message) {
                ModelCallback callback = modelCallback;
                // A null message throws NullPointerException here, so modelCallback.onError only
                // ever receives a non-null string.
                if (message == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                callback.onError(message);
            }

            @Override
            public void onSuccess(BaseHttpEntity<UserHouseEntity> t) {
                // The response must be non-null; a null value fails this check and
                // modelCallback.onSuccess is not called.
                Intrinsics.checkParameterIsNotNull(t, "t");
                modelCallback.onSuccess(t);
            }
        });
        return subscribe;
    }

    /**
     * The caller's map is sent unchanged to updateHouse; the caller chooses every key, and the
     * reply carries only an Object payload.
     */
    public final e.a.p.a<BaseHttpEntity<Object>> queryCustomers(HashMap<String, String> map, final ModelCallback<BaseHttpEntity<Object>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(map, "map");
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        ApiService service = ApiClient.Companion.getInstance().getApiService();
        if (service == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        e.a.p.a<BaseHttpEntity<Object>> subscribe = subscribe(service.updateHouse(map), new HttpObserver<BaseHttpEntity<Object>>() {
            @Override
            public void showMessage(String message) {
                ModelCallback callback = modelCallback;
                if (message == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                callback.onError(message);
            }

            @Override
            public void onSuccess(BaseHttpEntity<Object> t) {
                Intrinsics.checkParameterIsNotNull(t, "t");
                modelCallback.onSuccess(t);
            }
        });
        return subscribe;
    }

    /**
     * Sends the map unchanged to updateHouseRecord and reports through an observer identical to
     * the one in queryCustomers, including the null checks on message and response.
     */
    public final e.a.p.a<BaseHttpEntity<Object>> updateCustomer(HashMap<String, String> map, final ModelCallback<BaseHttpEntity<Object>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(map, "map");
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        ApiService service = ApiClient.Companion.getInstance().getApiService();
        if (service == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        e.a.p.a<BaseHttpEntity<Object>> subscribe = subscribe(service.updateHouseRecord(map), new HttpObserver<BaseHttpEntity<Object>>() {
            @Override
            public void showMessage(String message) {
                ModelCallback callback = modelCallback;
                if (message == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                callback.onError(message);
            }

            @Override
            public void onSuccess(BaseHttpEntity<Object> t) {
                Intrinsics.checkParameterIsNotNull(t, "t");
                modelCallback.onSuccess(t);
            }
        });
        return subscribe;
    }

    /**
     * Posts the map to submitEntry; results and errors follow the same showMessage and onSuccess
     * path as the other map-based methods in this class.
     */
    public final e.a.p.a<BaseHttpEntity<Object>> submitCustomer(HashMap<String, String> map, final ModelCallback<BaseHttpEntity<Object>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(map, "map");
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        ApiService service = ApiClient.Companion.getInstance().getApiService();
        if (service == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        e.a.p.a<BaseHttpEntity<Object>> subscribe = subscribe(service.submitEntry(map), new HttpObserver<BaseHttpEntity<Object>>() {
            @Override
            public void showMessage(String message) {
                ModelCallback callback = modelCallback;
                if (message == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                callback.onError(message);
            }

            @Override
            public void onSuccess(BaseHttpEntity<Object> t) {
                Intrinsics.checkParameterIsNotNull(t, "t");
                modelCallback.onSuccess(t);
            }
        });
        return subscribe;
    }

    /**
     * Sends only customerId to hasFace and, unlike the other methods in this class, routes the
     * result through ApiCallbackFactory.wrap; the response carries an UploadImgEntity.
     */
    public final e.a.p.a<BaseHttpEntity<UploadImgEntity>> uploadCustomerImage(String customerId, ModelCallback<BaseHttpEntity<UploadImgEntity>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        ApiService service = ApiClient.Companion.getInstance().getApiService();
        if (service == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        e.a.p.a<BaseHttpEntity<UploadImgEntity>> subscribe = subscribe(service.hasFace(customerId), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        return subscribe;
    }
}
