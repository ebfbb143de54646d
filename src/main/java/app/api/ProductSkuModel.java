/*
 * Fetches an Integer through getVirtualProductId and the SKU details of one product. Each call
 * goes through the service from the ApiClient singleton, with the callback wrapped by
 * ApiCallbackFactory. A missing service throws NullPointerException.
 */
package app.api;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.ProductSkuEntity;
import e.a.p.a;

public final class ProductSkuModel extends RequestHelper {
    public final a<BaseHttpEntity<Integer>> getSkuCount(ModelCallback<BaseHttpEntity<Integer>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService != null) {
            // No arguments are sent; the Integer given to the callback comes from
            // getVirtualProductId.
            return subscribe(apiService.getVirtualProductId(), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
        throw new NullPointerException();
    }

    public final a<BaseHttpEntity<ProductSkuEntity>> getProductSku(int productId, ModelCallback<BaseHttpEntity<ProductSkuEntity>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService != null) {
            // The second argument is fixed at 0 for every product id.
            return subscribe(apiService.getProductSkus(productId, 0), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
        throw new NullPointerException();
    }
}
