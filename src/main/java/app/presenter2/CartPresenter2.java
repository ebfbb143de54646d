/*
 * Drives the cart screen: each public method starts one CartApi request, passes the returned
 * subscription to addDisposable, and answers through an anonymous ModelCallback that pushes the
 * outcome to the CartView. Callbacks reach the view through the static viewOf helper and skip the
 * update when it returns null. Request errors are shown as short toasts, except in the coupon
 * request, whose errors are ignored. No state is kept between calls besides the single model
 * instance, so the methods can be called in any order.
 */
package app.presenter2;

import app.api.CartApi;
import app.contract.CartView;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;

import com.blankj.utilcode.util.ToastUtils;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.CartListEntity;
import com.welvilin.android.commonmodule.entity.CouponEntity;

import java.util.ArrayList;

public final class CartPresenter2 extends BasePresenter<CartView> {
    /**
     * One CartApi serves every request from this presenter; the field is final, so it is never
     * replaced.
     */
    public final CartApi model = new CartApi();

    public CartPresenter2(CartView cartView) {
        super(cartView);
    }

    public void loadCart() {
        addDisposable(this.model.getCart(new ModelCallback<BaseHttpEntity<CartListEntity>>() {
            @Override // app.mvp.base.ModelCallback
            public void onError(String str) {
                ToastUtils.showShort(str, new Object[0]);
            }

            @Override // app.mvp.base.ModelCallback
            public void onSuccess(BaseHttpEntity<CartListEntity> baseHttpEntity) {
                // A missing cart payload is still forwarded, as showCart(null), rather than
                // dropped.
                if (baseHttpEntity.getData() != null) {
                    CartView viewOf = CartPresenter2.viewOf(CartPresenter2.this);
                    if (viewOf != null) {
                        viewOf.showCart(baseHttpEntity.getData());
                        return;
                    }
                    return;
                }
                CartView view = CartPresenter2.viewOf(CartPresenter2.this);
                if (view != null) {
                    view.showCart(null);
                }
            }
        }));
    }

    public void loadCoupons() {
        addDisposable(this.model.getCoupons(new ModelCallback<BaseHttpEntity<ArrayList<CouponEntity>>>() {
            @Override // app.mvp.base.ModelCallback
            public void onError(String str) {
            }

            @Override // app.mvp.base.ModelCallback
            public void onSuccess(BaseHttpEntity<ArrayList<CouponEntity>> baseHttpEntity) {
                // Unlike loadCart, a null coupon list is not forwarded: with a live view it throws
                // NullPointerException inside the callback, and with no view the payload is never
                // read.
                CartView viewOf = CartPresenter2.viewOf(CartPresenter2.this);
                if (viewOf != null) {
                    ArrayList<CouponEntity> data = baseHttpEntity.getData();
                    if (data != null) {
                        viewOf.showCartCoupons(data);
                    } else {
                        throw new NullPointerException();
                    }
                }
            }
        }));
    }

    /**
     * quantity is the count sent to addToCart, and position is only echoed back to the view; for
     * example updateQuantity(12, 3, 0) sends item 12 with 3 and on success calls updateCartItem(0,
     * 3), in position-first order.
     */
    public void updateQuantity(int id, int quantity, int position) {
        addDisposable(this.model.addToCart(id, quantity, new ModelCallback<BaseHttpEntity<String>>() {
            @Override // app.mvp.base.ModelCallback
            public void onError(String str) {
                ToastUtils.showShort(str, new Object[0]);
            }

            @Override // app.mvp.base.ModelCallback
            public void onSuccess(BaseHttpEntity<String> baseHttpEntity) {
                CartView viewOf = CartPresenter2.viewOf(CartPresenter2.this);
                if (viewOf != null) {
                    viewOf.updateCartItem(position, quantity);
                }
            }
        }));
    }

    /**
     * ids goes to removeCartItems unchanged; on success the view gets only position through
     * showCartCount, and the response body is not read.
     */
    public void deleteCartItems(String ids, int position) {
        addDisposable(this.model.removeCartItems(ids, new ModelCallback<BaseHttpEntity<String>>() {
            @Override // app.mvp.base.ModelCallback
            public void onError(String str) {
                ToastUtils.showShort(str, new Object[0]);
            }

            @Override // app.mvp.base.ModelCallback
            public void onSuccess(BaseHttpEntity<String> baseHttpEntity) {
                CartView viewOf = CartPresenter2.viewOf(CartPresenter2.this);
                if (viewOf != null) {
                    viewOf.showCartCount(position);
                }
            }
        }));
    }

    /**
     * Success is reported by onCartCleared alone; the response payload is ignored and a failure
     * only raises a toast.
     */
    public void clearCart() {
        addDisposable(this.model.clearCart(new ModelCallback<BaseHttpEntity<String>>() {
            @Override // app.mvp.base.ModelCallback
            public void onError(String str) {
                ToastUtils.showShort(str, new Object[0]);
            }

            @Override // app.mvp.base.ModelCallback
            public void onSuccess(BaseHttpEntity<String> baseHttpEntity) {
                CartView viewOf = CartPresenter2.viewOf(CartPresenter2.this);
                if (viewOf != null) {
                    viewOf.onCartCleared();
                }
            }
        }));
    }

    // Gives the anonymous callbacks access to the attached view
    public static final CartView viewOf(CartPresenter2 cartPresenter2) {
        return cartPresenter2.getView();
    }
}
