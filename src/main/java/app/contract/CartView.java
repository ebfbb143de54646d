/*
 * Declares view methods for a cart: the cart itself, its coupons, an item count, a new quantity
 * for the item at a given position, and clearing.
 */
package app.contract;

import app.mvp.base.BaseView;
import com.welvilin.android.commonmodule.entity.CartListEntity;
import com.welvilin.android.commonmodule.entity.CouponEntity;

import java.util.ArrayList;

public interface CartView extends BaseView {
    void showCart(CartListEntity cart);

    void showCartCoupons(ArrayList<CouponEntity> groups);

    void showCartCount(int count);

    void updateCartItem(int position, int quantity);

    void onCartCleared();
}
