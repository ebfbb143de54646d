/*
 * Sends a caller-built form map to the server through one of two endpoints, each returning a
 * string payload to a wrapped ModelCallback.
 */
package app.model.api;

import com.welvilin.android.commonmodule.entity.BaseHttpEntity;

import java.util.HashMap;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import e.a.p.a;
import kotlin.jvm.internal.Intrinsics;

/**
 * 表单
 */

public final class FormModel extends RequestHelper {
    /**
     * submitForm posts the map through updatePropertyAgency; its keys and values are whatever the
     * caller put in.
     */
    public final a<BaseHttpEntity<String>> submitForm(
            HashMap<String, String> map,
            ModelCallback<BaseHttpEntity<String>> model) {
        Intrinsics.checkParameterIsNotNull(map, "map");
        Intrinsics.checkParameterIsNotNull(model, "model");

        // The ApiService is fetched on every call, and a null instance stops with a
        // NullPointerException before subscribe runs.
        ApiService apiService = ApiClient.Companion
                .getInstance()
                .getApiService();
        if (apiService == null) {
            Intrinsics.throwNpe();
        }
        return subscribe(apiService.updatePropertyAgency(
                map),
                ApiCallbackFactory.INSTANCE.wrap(model));
    }

    /**
     * queryForm uses submitAgency with the same map shape and callback type; only the endpoint
     * differs from submitForm.
     */
    public final a<BaseHttpEntity<String>> queryForm(
            HashMap<String, String> map,
            ModelCallback<BaseHttpEntity<String>> model) {
        Intrinsics.checkParameterIsNotNull(map, "map");
        Intrinsics.checkParameterIsNotNull(model, "model");

        ApiService apiService = ApiClient.Companion
                .getInstance()
                .getApiService();
        if (apiService == null) {
            Intrinsics.throwNpe();
        }
        return subscribe(apiService.submitAgency(
                map),
                ApiCallbackFactory.INSTANCE.wrap(model));
    }
}
