/*
 * Serves the product-detail purchase paths: loading SKU data, adding a SKU to the cart, joining a
 * group purchase and buying a product directly. Each method gets the ApiService from ApiClient and
 * makes one service call with its arguments. It hands that call, with the
 * ApiCallbackFactory-wrapped callback, to the inherited subscribe.
 */
package app.api;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.GroupJoinOrderResult;
import com.welvilin.android.commonmodule.entity.ProductSkuEntity;
import e.a.p.a;
import org.jetbrains.annotations.NotNull;

public final class ProductOrderApi extends RequestHelper {

    /**
     * 获取商品sku数据
     */
    public final a<BaseHttpEntity<ProductSkuEntity>> getProductSku(int productId, boolean isGroup, ModelCallback<BaseHttpEntity<ProductSkuEntity>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        // The boolean flag becomes an integer for the service: isGroup true sends 1, and false
        // sends 0.
        return subscribe(apiService.getProductSkus(productId, isGroup ? 1 : 0), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
    }

    /**
     * 商品详情加入购物车
     *
     * @param quantity     购买数量
     * @param productSkuId 商品skuCode
     */
    public final a<BaseHttpEntity<String>> addToCartBySkuCode(int productId, String productSkuId, int quantity, @NotNull ModelCallback<BaseHttpEntity<String>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        // Here the SKU goes to addCartItem as a String, unlike the int productSkuId taken by the
        // other methods in this class.
        return subscribe(apiService.addCartItem(productId, productSkuId, quantity), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
    }

    /**
     * 加入团购
     */
    public final a<BaseHttpEntity<GroupJoinOrderResult>> joinGroupOrder(int productId, int productSkuId, int quantity, int groupId, boolean isJoin,
                                                                        ModelCallback<BaseHttpEntity<GroupJoinOrderResult>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        // Makes the same joinGroup call as GroupJoinApi.joinGroup.
        return subscribe(apiService.joinGroup(productId, productSkuId, quantity, groupId, isJoin), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
    }

    /**
     * 商品详情购买新产口下单
     */
    public final a<BaseHttpEntity<Integer>> addToCartBySkuId(int productId, int productSkuId, int quantity,
                                                             @NotNull ModelCallback<BaseHttpEntity<Integer>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        // Calls buyProductNow rather than a cart call, and the response carries an Integer instead
        // of a String.
        return subscribe(apiService.buyProductNow(productId, productSkuId, quantity), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
    }
}
