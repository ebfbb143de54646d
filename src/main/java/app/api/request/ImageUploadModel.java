/*
 * Uploads a base64 image through the mall ApiService and saves a report through the main
 * ApiService, so the two steps can reach different service instances. Each method throws
 * NullPointerException if its service is null. Otherwise it returns what the inherited subscribe
 * returns for the request and the ApiCallbackFactory-wrapped callback.
 */
package app.api.request;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.UploadImgEntity;

import java.util.HashMap;

public final class ImageUploadModel extends RequestHelper {
    public final e.a.p.a<BaseHttpEntity<UploadImgEntity>> uploadImage(String code, String file, String filePath, int isPublic, ModelCallback<BaseHttpEntity<UploadImgEntity>> modelCallback) {
        // Object values let the int isPublic sit beside the strings; base64Img holds the file
        // argument and type is always .jpg.
        HashMap<String, Object> map = new HashMap<>();
        map.put("base64Img", file);
        map.put("code", code);
        map.put("filePath", filePath);
        map.put("isPublic", isPublic);
        map.put("type", ".jpg");
        ApiService apiService = ApiClient.Companion.getInstance().getMallApiService();
        if (apiService == null) {
            throw new NullPointerException();
        } else {
            return this.subscribe(apiService.uploadBase64Image(map), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
    }

    /**
     * The caller-built map is sent to insertReport unchanged, and the reply payload is an untyped
     * Object.
     */
    public final e.a.p.a<BaseHttpEntity<Object>> saveImage(HashMap<String, String> map, ModelCallback<BaseHttpEntity<Object>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService == null) {
            throw new NullPointerException();
        } else {
            return this.subscribe(apiService.insertReport(map), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
    }
}
