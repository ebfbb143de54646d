/*
 * Supplies the shop home data: adverts, banners, paged special offers, a paged product list and
 * hot search words. Each method takes the ApiService from ApiClient and builds one service call.
 * It returns the result of the inherited subscribe for that call and the
 * ApiCallbackFactory-wrapped callback.
 */
package app.api;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.ProductEntity;
import com.welvilin.android.commonmodule.entity.ShopAdEntity;
import com.welvilin.android.commonmodule.entity.ShopBannerEntity;
import com.welvilin.android.commonmodule.entity.ShopSpecEntity;
import e.a.p.a;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public final class ShopHomeApi extends RequestHelper {

    /**
     * 获取活动数据
     */
    public final a<BaseHttpEntity<ShopAdEntity>> getShopAds(@NotNull ModelCallback<BaseHttpEntity<ShopAdEntity>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        return subscribe(apiService.getHomeAdverts(), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
    }

    /**
     * 获取Banner数据
     */
    public final a<BaseHttpEntity<ArrayList<ShopBannerEntity>>> getShopBanners(ModelCallback<BaseHttpEntity<ArrayList<ShopBannerEntity>>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        return subscribe(apiService.getHomeBanners(), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
    }

    /**
     * 分页获取特价数据
     */
    public final a<BaseHttpEntity<ArrayList<ShopSpecEntity>>> getShopSpecs(@NotNull String page, @NotNull String pageSize, ModelCallback<BaseHttpEntity<ArrayList<ShopSpecEntity>>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        // page and pageSize stay Strings and reach getSpecialOffers unparsed, whereas
        // getProductList below takes them as ints.
        return subscribe(apiService.getSpecialOffers(page, pageSize), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
    }


    /**
     * 获取首页-为你推荐产品列表
     */
    public final a<BaseHttpEntity<ArrayList<ProductEntity>>> getProductList(int page, int pageSize, ModelCallback<BaseHttpEntity<ArrayList<ProductEntity>>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        // The third argument to getProductPage is fixed at 0. This differs from
        // ProductSearchApi.getRecommendedProducts, which reaches its list through the ApiDefaults
        // helper with other fixed arguments and no caller paging.
        return subscribe(apiService.getProductPage(page, pageSize, 0), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
    }

    /**
     * 获取首页推荐词数据
     */
    public final a<BaseHttpEntity<ArrayList<String>>> getKeywordList(@NotNull ModelCallback<BaseHttpEntity<ArrayList<String>>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        // Makes the same getHotSearches call as ProductSearchApi.getKeywordList, so both classes
        // read their words from one service call.
        return subscribe(apiService.getHotSearches(), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
    }
}
