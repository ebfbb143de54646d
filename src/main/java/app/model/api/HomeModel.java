/*
 * Supplies six home screen requests: banners, questions, the version update, notices, services and
 * paged products. Each method checks its object arguments, fetches the ApiService from
 * ApiClient.Companion.getInstance() on every call, and throws a NullPointerException if it is
 * missing. It then passes the request with an ApiCallbackFactory-wrapped ModelCallback to
 * RequestHelper.subscribe. The class holds no fields, so its methods share no state and need no
 * set call order among themselves.
 */
package app.model.api;

import com.welvilin.android.commonmodule.entity.BannerEntity;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.ProductEntity;
import com.welvilin.android.commonmodule.entity.PropertyNoticeEntity;
import com.welvilin.android.commonmodule.entity.QuestListEntity;
import com.welvilin.android.commonmodule.entity.ServiceEntity;
import com.welvilin.android.commonmodule.entity.UpdateEntity;

import java.util.ArrayList;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import e.a.p.a;
import kotlin.jvm.internal.Intrinsics;

/**
 * 首页Model
 */
public final class HomeModel extends RequestHelper {
    /**
     * Banners depend on a community id and a location; latitude and longitude are primitives, so
     * only the id and the callback get null checks, and the coordinates are sent unchanged.
     */
    public final a<BaseHttpEntity<ArrayList<BannerEntity>>> requestBanners(
            String communityId, double latitude, double longitude,
            ModelCallback<BaseHttpEntity<ArrayList<BannerEntity>>> model) {
        Intrinsics.checkParameterIsNotNull(communityId, "communityId");
        Intrinsics.checkParameterIsNotNull(model, "model");
        ApiService apiService = ApiClient.Companion
                .getInstance()
                .getApiService();
        if (apiService == null) {
            Intrinsics.throwNpe();
        }
        return subscribe(apiService.getAdvertBanners(
                communityId,
                latitude, longitude),
                ApiCallbackFactory.INSTANCE.wrap(model));
    }

    /**
     * Takes only the callback, because the question list request has no parameters.
     */
    public final a<BaseHttpEntity<ArrayList<QuestListEntity>>> requestQuestions(
            ModelCallback<BaseHttpEntity<ArrayList<QuestListEntity>>> model) {
        Intrinsics.checkParameterIsNotNull(model, "model");
        ApiService apiService = ApiClient.Companion
                .getInstance()
                .getApiService();
        if (apiService == null) {
            Intrinsics.throwNpe();
        }
        return subscribe(apiService.getQuestions(),
                ApiCallbackFactory.INSTANCE.wrap(model));
    }

    /**
     * The version string is sent as given to getVersion, and the reply's UpdateEntity goes to the
     * callback inside the whole BaseHttpEntity.
     */
    public final a<BaseHttpEntity<UpdateEntity>> requestUpdate(
            String version,
            ModelCallback<BaseHttpEntity<UpdateEntity>> model) {
        Intrinsics.checkParameterIsNotNull(version, "version");
        Intrinsics.checkParameterIsNotNull(model, "model");
        ApiService apiService = ApiClient.Companion
                .getInstance()
                .getApiService();
        if (apiService == null) {
            Intrinsics.throwNpe();
        }
        return subscribe(apiService.getVersion(
                version),
                ApiCallbackFactory.INSTANCE.wrap(model));
    }

    /**
     * Notices are fetched by community id through getCustomerNotices.
     */
    public final a<BaseHttpEntity<ArrayList<PropertyNoticeEntity>>> requestNotices(
            String comId, ModelCallback<BaseHttpEntity<ArrayList<PropertyNoticeEntity>>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(comId, "comId");
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        ApiService apiService = ApiClient.Companion
                .getInstance()
                .getApiService();
        if (apiService == null) {
            Intrinsics.throwNpe();
        }
        return subscribe(apiService.getCustomerNotices(comId),
                ApiCallbackFactory.INSTANCE.wrap(modelCallback));
    }

    /**
     * Like requestQuestions, this request needs no arguments beyond the callback.
     */
    public final a<BaseHttpEntity<ArrayList<ServiceEntity>>> requestServices(
            ModelCallback<BaseHttpEntity<ArrayList<ServiceEntity>>> model) {
        Intrinsics.checkParameterIsNotNull(model, "model");
        ApiService apiService = ApiClient.Companion
                .getInstance()
                .getApiService();
        if (apiService == null) {
            Intrinsics.throwNpe();
        }
        return subscribe(apiService.getServices(),
                ApiCallbackFactory.INSTANCE.wrap(model));
    }

    /**
     * The page is passed through untouched, so any int, including zero or a negative value,
     * reaches the request.
     */
    public final a<BaseHttpEntity<ArrayList<ProductEntity>>> requestProducts(
            int page, ModelCallback<BaseHttpEntity<ArrayList<ProductEntity>>> model) {
        Intrinsics.checkParameterIsNotNull(model, "model");
        ApiService apiService = ApiClient.Companion
                .getInstance()
                .getApiService();
        if (apiService == null) {
            Intrinsics.throwNpe();
        }
        // Goes through ApiService.ApiDefaults rather than calling apiService directly, passing the
        // service, a fixed 10, the page, and then null, 4 and null as they stand; for page 3 the
        // call is getHomeProductListDefault(apiService, 10, 3, null, 4, null).
        return subscribe(ApiService.ApiDefaults
                .getHomeProductListDefault(apiService,
                        10, page,
                        null, 4, null),
                ApiCallbackFactory.INSTANCE.wrap(model));
    }

}
