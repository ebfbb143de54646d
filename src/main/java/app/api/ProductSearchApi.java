/*
 * Gathers the search calls: a customer's history, hot search words, deleting history, product
 * search, word lookup and the recommended product list. Every method gets the ApiService from
 * ApiClient and builds one service call. It returns what the inherited subscribe gives for that
 * call and the wrapped callback, and nothing is stored between calls.
 */
package app.api;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.ProductEntity;
import e.a.p.a;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public final class ProductSearchApi extends RequestHelper {

    /**
     * 获取用户的搜索历史
     */
    public final a<BaseHttpEntity<ArrayList<String>>> getCustomerFavoriteIds(@NotNull String customerId, @NotNull ModelCallback<BaseHttpEntity<ArrayList<String>>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        // Sends customerId to getProductHistory and receives a list of strings.
        return subscribe(apiService.getProductHistory(customerId), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
    }

    /**
     * 获取热门搜索字词
     */
    public final a<BaseHttpEntity<ArrayList<String>>> getKeywordList(@NotNull ModelCallback<BaseHttpEntity<ArrayList<String>>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        return subscribe(apiService.getHotSearches(), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
    }

    /**
     * 删除用户的搜索历史
     */
    public final a<BaseHttpEntity<Object>> getCustomerInfo(@NotNull String customerId, @NotNull ModelCallback<BaseHttpEntity<Object>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        // Sends customerId to deleteProductHistory, and the response body is typed only as Object.
        return subscribe(apiService.deleteProductHistory(customerId), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
    }

    /**
     * 根据搜索词搜索产品
     */
    public final a<BaseHttpEntity<ArrayList<ProductEntity>>> searchProducts(@NotNull String page, @NotNull String pageSize, @NotNull String name, @NotNull String customerId, int kind,
                                                                            @NotNull ModelCallback<BaseHttpEntity<ArrayList<ProductEntity>>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        // page and pageSize arrive as Strings and go through unparsed, so no numeric check happens
        // here. kind is the only int parameter.
        return subscribe(apiService.searchProducts(page, pageSize, name, customerId, kind), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
    }

    /**
     * 根据关键字搜索产品
     */
    public final a<BaseHttpEntity<String>> findProductByName(@NotNull String name, @NotNull ModelCallback<BaseHttpEntity<String>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        // Sends name to searchWords, and the response is a single String, not a product list.
        return subscribe(apiService.searchWords(name), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
    }

    /**
     * 获取首页-为你推荐产品列表
     */
    public final a<BaseHttpEntity<ArrayList<ProductEntity>>> getRecommendedProducts(@NotNull ModelCallback<BaseHttpEntity<ArrayList<ProductEntity>>> model) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        // Goes through the ApiService.ApiDefaults helper with apiService and the fixed arguments
        // 20, 1, null, 4, null, so this method takes no paging input and always sends the same
        // values.
        return subscribe(ApiService.ApiDefaults.getHomeProductListDefault(apiService, 20, 1, null, 4, null), ApiCallbackFactory.INSTANCE.wrap(model));
    }
}
