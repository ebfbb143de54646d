/*
 * Loads product pages through ApiService's defaults helpers, which let a call leave chosen
 * arguments at their declared defaults. Both methods get the service from the ApiClient singleton
 * and throw NullPointerException when it is absent. Otherwise they return subscribe's result, with
 * the callback wrapped by ApiCallbackFactory.
 */
package app.api;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.ProductListEntity;
import e.a.p.a;

import java.util.ArrayList;

public final class ProductListModel extends RequestHelper {
    public final a<BaseHttpEntity<ArrayList<ProductListEntity>>> getProductList(int page, ModelCallback<BaseHttpEntity<ArrayList<ProductListEntity>>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        // Mask 4 is binary 100, so only bit 2 is set. The null in that third slot is a
        // placeholder, while 20 and page are used as given.
        if (apiService != null) {
            // mask 4: the third argument takes its default value
            return subscribe(ApiService.ApiDefaults.getMoreProductListDefault(apiService, 20, page, null, 4, null), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
        throw new NullPointerException();
    }

    public final a<BaseHttpEntity<ArrayList<ProductListEntity>>> getRecommendProducts(int page, ModelCallback<BaseHttpEntity<ArrayList<ProductListEntity>>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        // Mask 2 is binary 010, so the 0 after page is a placeholder that the default replaces;
        // page itself is used as given.
        if (apiService != null) {
            // mask 2: the second argument takes its default value
            return subscribe(ApiService.ApiDefaults.getSpecialOfferListDefault(apiService, page, 0, 2, null), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
        throw new NullPointerException();
    }
}
