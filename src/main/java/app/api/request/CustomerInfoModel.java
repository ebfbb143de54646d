/*
 * Builds request bodies for three customer-profile calls and hands each to the inherited subscribe
 * together with a callback wrapped by ApiCallbackFactory. uploadImage posts a base64 image map to
 * the mall service. updateAvatar and bindIdentity post string maps to the main API service. Each
 * method first checks its object parameters for null, then fetches the service from the ApiClient
 * singleton, and returns whatever subscribe returns.
 */
package app.api.request;

import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.UploadImgEntity;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import e.a.p.a;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class CustomerInfoModel extends RequestHelper {
    /**
     * Uploads an image given as a base64 string: file carries the encoded data, not a path, and
     * the UploadImgEntity reply reaches modelCallback.
     */
    public final a<BaseHttpEntity<UploadImgEntity>> uploadImage(String code, String file, String filePath, int isPublic, ModelCallback<BaseHttpEntity<UploadImgEntity>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(code, "code");
        Intrinsics.checkParameterIsNotNull(file, "file");
        Intrinsics.checkParameterIsNotNull(filePath, "filePath");
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        // Values are typed Object because isPublic is boxed to an Integer while every other entry
        // is a String.
        HashMap<String, Object> map = new HashMap<>();
        map.put("base64Img", file);
        map.put("code", code);
        map.put("filePath", filePath);
        map.put("isPublic", isPublic);
        // The type entry is always .jpg, whatever the data in file holds.
        map.put("type",".jpg");
        RequestHelper requestHelper = this;
        // The upload goes to the mall service; the other two methods here use getApiService.
        ApiService apiService = ApiClient.Companion.getInstance().getMallApiService();
        // A null service makes throwNpe throw a NullPointerException before the request is built;
        // the throw null after it is never reached.
        if (apiService == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        a<BaseHttpEntity<UploadImgEntity>> subscribe = requestHelper.subscribe(apiService.uploadBase64Image(map), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        return subscribe;
    }

    /**
     * Posts a two-entry map of avatarUrl and customerId to the setAvatar endpoint.
     */
    public final a<BaseHttpEntity<Object>> updateAvatar(String avatarUrl, String customerId, ModelCallback<BaseHttpEntity<Object>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(avatarUrl, "avatarUrl");
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        HashMap<String, String> map = new HashMap<>();
        map.put("avatarUrl", avatarUrl);
        map.put("customerId", customerId);
        RequestHelper requestHelper = this;
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        a<BaseHttpEntity<Object>> subscribe = requestHelper.subscribe(apiService.setAvatar(map), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        return subscribe;
    }

    /**
     * Posts customerId and identity to the changeProperty endpoint; the reply body is untyped
     * Object.
     */
    public final a<BaseHttpEntity<Object>> bindIdentity(String customerId, String identity, ModelCallback<BaseHttpEntity<Object>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        Intrinsics.checkParameterIsNotNull(identity, "identity");
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        HashMap<String, String> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("identity", identity);
        RequestHelper requestHelper = this;
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        a<BaseHttpEntity<Object>> subscribe = requestHelper.subscribe(apiService.changeProperty(map), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        return subscribe;
    }
}
