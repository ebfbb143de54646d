/*
 * Backs the order flow: reading the default address, fetching confirmation data for chosen cart
 * items, generating an order and adding to the cart. Each method takes the ApiService from
 * ApiClient and builds one service call from its arguments. It returns what the inherited
 * subscribe yields for that call and the wrapped callback.
 */
package app.api;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import com.welvilin.android.commonmodule.entity.AddressEntity;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.SubmitOrderEntity;
import com.welvilin.android.commonmodule.entity.WechatPayEntity;
import e.a.p.a;
import org.jetbrains.annotations.NotNull;

public final class OrderApi extends RequestHelper {

    /**
     * 获取地址
     */
    public final a<BaseHttpEntity<AddressEntity>> getDefaultAddress(@NotNull ModelCallback<BaseHttpEntity<AddressEntity>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        return subscribe(apiService.getDefaultAddress(), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
    }

    /**
     * 获取订单信息
     */
    public final a<BaseHttpEntity<SubmitOrderEntity>> submitOrder(@NotNull String cartIds, Boolean isJoin, Integer groupId, @NotNull ModelCallback<BaseHttpEntity<SubmitOrderEntity>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        // Calls getConfirmOrder, not generateOrder. isJoin and groupId are boxed types that may be
        // null, and they are passed through with no default filled in.
        return subscribe(apiService.getConfirmOrder(cartIds, isJoin, groupId), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
    }

    /**
     * 提交订单
     */
    public final a<BaseHttpEntity<WechatPayEntity>> submitPayment(@NotNull String cartIds, int addressId, Integer couponId, int payType,
                                                                  Boolean isJoin, Integer groupId, Integer billId, @NotNull ModelCallback<BaseHttpEntity<WechatPayEntity>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        // This is the call that reaches generateOrder. couponId, isJoin, groupId and billId are
        // boxed and may be null, while cartIds, addressId and payType are always supplied.
        return subscribe(apiService.generateOrder(cartIds, addressId, couponId, payType, isJoin, groupId, billId), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
    }

    /**
     * 添加到购物车
     */
    public final a<BaseHttpEntity<String>> addToCart(int productId, int quantity, @NotNull ModelCallback<BaseHttpEntity<String>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        // Makes the same updateCartQuantity call as CartApi.addToCart.
        return subscribe(apiService.updateCartQuantity(productId, quantity), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
    }
}
