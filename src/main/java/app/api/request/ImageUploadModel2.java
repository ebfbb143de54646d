/*
 * Provides two upload requests. One posts a base64 image to the mall service; the other posts a
 * map built by the caller to the main service. Both check their arguments, fetch the service from
 * the ApiClient singleton, and return the result of the inherited subscribe called with a wrapped
 * callback.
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

public final class ImageUploadModel2 extends RequestHelper {
    /**
     * Builds the same body as CustomerInfoModel.uploadImage: base64Img, code, filePath, the boxed
     * isPublic int and a fixed .jpg type.
     */
    public final a<BaseHttpEntity<UploadImgEntity>> uploadImage(String code, String file, String filePath, int isPublic, ModelCallback<BaseHttpEntity<UploadImgEntity>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(code, "code");
        Intrinsics.checkParameterIsNotNull(file, "file");
        Intrinsics.checkParameterIsNotNull(filePath, "filePath");
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        HashMap<String, Object> map = new HashMap<>();
        map.put("base64Img", file);
        map.put("code", code);
        map.put("filePath", filePath);
        map.put("isPublic", isPublic);
        map.put("type",".jpg");
        RequestHelper requestHelper = this;
        // Uses the mall service; a null instance throws before the request is made.
        ApiService apiService = ApiClient.Companion.getInstance().getMallApiService();
        if (apiService == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        a<BaseHttpEntity<UploadImgEntity>> subscribe = requestHelper.subscribe(apiService.uploadBase64Image(map), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        return subscribe;
    }

    /**
     * The caller owns the map's keys and values. The map is only checked for null and is then
     * passed unchanged to appraiseReport, so its keys must already match that endpoint.
     */
    public final a<BaseHttpEntity<Object>> postImageMap(HashMap<String,String> map, ModelCallback<BaseHttpEntity<Object>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(map, "map");
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        RequestHelper requestHelper = this;
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        a<BaseHttpEntity<Object>> subscribe = requestHelper.subscribe(apiService.appraiseReport(map), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        return subscribe;
    }
}
