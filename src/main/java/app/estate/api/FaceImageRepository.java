/*
 * Checks a customer's face image and uploads a new one as Base64 text. uploadCustomerImage asks
 * hasFace with the customer id alone, while uploadFaceImage sends the customer id, the encoded
 * image and a record id together in one map to addFace. Both take the ApiService from the
 * ApiClient singleton and pass results through ApiCallbackFactory.wrap into the inherited
 * subscribe.
 */
package app.estate.api;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.UploadImgEntity;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class FaceImageRepository extends RequestHelper {
    public FaceImageRepository() {
    }

    /**
     * Returns the subscribe result; the UploadImgEntity response reaches modelCallback through the
     * wrapper.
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

    public final e.a.p.a<BaseHttpEntity<Object>> uploadFaceImage(String customerId, String faceBase64, String id, ModelCallback<BaseHttpEntity<Object>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        Intrinsics.checkParameterIsNotNull(faceBase64, "faceBase64");
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        // The map holds exactly three entries, "customerId", "faceBase64" and "id"; the Base64
        // string goes in as given, with no encoding or size check here.
        HashMap<String, String> params = new HashMap<>();
        params.put("customerId", customerId);
        params.put("faceBase64", faceBase64);
        params.put("id", id);
        ApiService service = ApiClient.Companion.getInstance().getApiService();
        // A null service throws NullPointerException after the map is built but before any request
        // is sent.
        if (service == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        e.a.p.a<BaseHttpEntity<Object>> subscribe = subscribe(service.addFace(params), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        return subscribe;
    }
}
