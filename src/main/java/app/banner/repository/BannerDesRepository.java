/*
 * Repository that requests the banner description for an id and a place from
 * ApiService.getMenuDescription. It wraps the caller's ModelCallback with ApiCallbackFactory and
 * hands both to the inherited subscribe, then returns that call's handle to the presenter.
 */
package app.banner.repository;

import com.welvilin.android.commonmodule.entity.BannerDesEntity;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;

import kotlin.jvm.internal.Intrinsics;

public final class BannerDesRepository extends RequestHelper {

    // 获取广告描述
    public final e.a.p.a<BaseHttpEntity<BannerDesEntity>> requestBannerDes(
            String id,
            String place,
            ModelCallback<BaseHttpEntity<BannerDesEntity>> model) {
        Intrinsics.checkParameterIsNotNull(id, "");
        Intrinsics.checkParameterIsNotNull(place, "place");
        Intrinsics.checkParameterIsNotNull(model, "model");
        // If ApiClient has no service, throwNpe throws a NullPointerException before any request
        // is made.
        ApiService apiService = (ApiService) null;
        ApiService apiService1 = ApiClient.Companion.getInstance().getApiService();
        if (apiService1 != null) {
            apiService = apiService1;
        } else {
            Intrinsics.throwNpe();
        }
        // The callback is wrapped, not passed as is, so response handling goes through the
        // factory's wrapper before it reaches the model callback.
        e.a.p.a<BaseHttpEntity<BannerDesEntity>> requestBannerDes = subscribe(apiService.getMenuDescription(id, place), ApiCallbackFactory.INSTANCE.wrap(model));
        return requestBannerDes;
    }
}
