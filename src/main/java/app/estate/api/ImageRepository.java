/*
 * Reads property image details by numeric id and uploads changed image data as a map. Both methods
 * take the ApiService from the ApiClient singleton, build the call, and pass it with a callback
 * adapted by ApiCallbackFactory.wrap to the inherited subscribe, whose result is returned.
 */
package app.estate.api;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.ImageEntity;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class ImageRepository extends RequestHelper {
    public ImageRepository() {
    }

    /**
     * The int id needs no null check and goes directly to getPropertyDetail; the reply is typed as
     * ImageEntity.
     */
    public final e.a.p.a<BaseHttpEntity<ImageEntity>> getImage(int id, ModelCallback<BaseHttpEntity<ImageEntity>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        ApiService service = ApiClient.Companion.getInstance().getApiService();
        if (service == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        e.a.p.a<BaseHttpEntity<ImageEntity>> subscribe = subscribe(service.getPropertyDetail(id), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        return subscribe;
    }

    /**
     * The caller's map is sent unchanged to updateProperty, so the caller decides every key; the
     * reply carries only an Object payload.
     */
    public final e.a.p.a<BaseHttpEntity<Object>> uploadImageMap(HashMap<String, String> map, ModelCallback<BaseHttpEntity<Object>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(map, "map");
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        ApiService service = ApiClient.Companion.getInstance().getApiService();
        if (service == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        e.a.p.a<BaseHttpEntity<Object>> subscribe = subscribe(service.updateProperty(map), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        return subscribe;
    }
}
