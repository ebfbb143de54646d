/*
 * Groups the shopping-cart operations: reading the cart, reading coupons, setting a product's
 * quantity, deleting items and clearing the cart. Every method takes the ApiService from
 * ApiClient.Companion.getInstance(), builds one service call and hands it to the inherited
 * subscribe together with the caller's ModelCallback wrapped by ApiCallbackFactory.INSTANCE. The
 * method then returns what subscribe gives back, and no state is kept between calls.
 */
package app.api;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.CartListEntity;
import com.welvilin.android.commonmodule.entity.CouponEntity;
import e.a.p.a;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public final class CartApi extends RequestHelper {

    /**
     * Takes no cart identifier because getCart() has no arguments, so which cart comes back is
     * decided outside this class.
     */
    public final a<BaseHttpEntity<CartListEntity>> getCart(@NotNull ModelCallback<BaseHttpEntity<CartListEntity>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        return subscribe(apiService.getCart(), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
    }

    /**
     * 获取优惠券列表
     */
    public final a<BaseHttpEntity<ArrayList<CouponEntity>>> getCoupons(@NotNull ModelCallback<BaseHttpEntity<ArrayList<CouponEntity>>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        return subscribe(apiService.getProductCoupons(), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
    }

    /**
     * 更新购物车数据(产品+数量) or 添加到购物车
     */
    public final a<BaseHttpEntity<String>> addToCart(int productId, int quantity, @NotNull ModelCallback<BaseHttpEntity<String>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        // Adding and updating share one service call, updateCartQuantity, so the quantity is sent
        // as given and is not added to any existing count here.
        return subscribe(apiService.updateCartQuantity(productId, quantity), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
    }

    /**
     * 删除购物车
     */
    public final a<BaseHttpEntity<String>> removeCartItems(@NotNull String ids, @NotNull ModelCallback<BaseHttpEntity<String>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        // ids is one String passed straight to deleteCartItems, so any joining of several item ids
        // into it must be done by the caller.
        return subscribe(apiService.deleteCartItems(ids), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
    }

    /**
     * 清空购物车
     */
    public final a<BaseHttpEntity<String>> clearCart(@NotNull ModelCallback<BaseHttpEntity<String>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        return subscribe(apiService.clearCart(), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
    }
}
