/*
 * Backs the order submission screen: it fetches the default address, submits the order, requests
 * payment parameters and changes item quantities, each through one OrderApi call whose
 * subscription is given to addDisposable. Results go to the OrderSubmitView via viewOf and are
 * dropped when it returns null. The address request ignores errors, while the other three show
 * them as short toasts. submitOrder and payOrder also route a missing payload through the same
 * onError toast with a fixed message.
 */
package app.presenter2;

import app.api.OrderApi;
import app.contract.OrderSubmitView;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;

import com.blankj.utilcode.util.ToastUtils;
import com.welvilin.android.commonmodule.entity.AddressEntity;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.SubmitOrderEntity;
import com.welvilin.android.commonmodule.entity.WechatPayEntity;

public final class OrderPresenter extends BasePresenter<OrderSubmitView> {
    public final OrderApi model = new OrderApi();

    public OrderPresenter(OrderSubmitView orderSubmitView) {
        super(orderSubmitView);
    }

    public void loadAddress() {
        addDisposable(this.model.getDefaultAddress(new ModelCallback<BaseHttpEntity<AddressEntity>>() {
            @Override // app.mvp.base.ModelCallback
            public void onError(String str) {
            }

            @Override // app.mvp.base.ModelCallback
            public void onSuccess(BaseHttpEntity<AddressEntity> baseHttpEntity) {
                OrderSubmitView viewOf = OrderPresenter.viewOf(OrderPresenter.this);
                if (viewOf != null) {
                    // The address payload is forwarded even when null, so the view has to accept a
                    // missing default address.
                    viewOf.showDefaultAddress(baseHttpEntity.getData());
                }
            }
        }));
    }

    /**
     * isJoin and groupId are boxed and handed to OrderApi.submitOrder as given, so callers may
     * pass null for them.
     */
    public void submitOrder(String cartIds, Boolean isJoin, Integer groupId) {
        addDisposable(this.model.submitOrder(cartIds, isJoin, groupId, new ModelCallback<BaseHttpEntity<SubmitOrderEntity>>() {
            @Override // app.mvp.base.ModelCallback
            public void onError(String str) {
                ToastUtils.showShort(str, new Object[0]);
            }

            @Override // app.mvp.base.ModelCallback
            public void onSuccess(BaseHttpEntity<SubmitOrderEntity> baseHttpEntity) {
                OrderSubmitView viewOf = OrderPresenter.viewOf(OrderPresenter.this);
                if (viewOf != null) {
                    SubmitOrderEntity data = baseHttpEntity.getData();
                    if (data != null) {
                        viewOf.showSubmitOrder(data);
                    } else {
                        // Calling this callback's own onError turns a null order payload into the
                        // same short toast that a request failure gives.
                        onError("订单数据异常");
                    }
                }
            }
        }));
    }

    /**
     * All seven arguments go to submitPayment in the same order; couponId, isJoin, groupId and
     * billId are boxed and may be null, while addressId and payType are plain ints.
     */
    public void payOrder(String cartIds, int addressId, Integer couponId, int payType, Boolean isJoin, Integer groupId, Integer billId) {
        addDisposable(this.model.submitPayment(cartIds, addressId, couponId, payType, isJoin, groupId, billId, new ModelCallback<BaseHttpEntity<WechatPayEntity>>() {
            @Override // app.mvp.base.ModelCallback
            public void onError(String str) {
                ToastUtils.showShort(str, new Object[0]);
            }

            @Override // app.mvp.base.ModelCallback
            public void onSuccess(BaseHttpEntity<WechatPayEntity> baseHttpEntity) {
                if (baseHttpEntity.getData() != null) {
                    OrderSubmitView viewOf = OrderPresenter.viewOf(OrderPresenter.this);
                    if (viewOf != null) {
                        // getData is read a second time here; the outer check has already ruled
                        // out null on the first read.
                        WechatPayEntity data = baseHttpEntity.getData();
                        if (data != null) {
                            viewOf.showWechatPayParams(data);
                        } else {
                            throw new NullPointerException();
                        }
                    }
                } else {
                    // Missing payment parameters are reported like a request error
                    onError("支付参数异常");
                }
            }
        }));
    }

    /**
     * Mirrors the cart quantity change but passes quantity first to updateOrderCount; for example
     * changeCartQuantity(7, 2, 4) sends item 7 with 2 and on success calls updateOrderCount(2, 4).
     */
    public void changeCartQuantity(int id, int quantity, int position) {
        addDisposable(this.model.addToCart(id, quantity, new ModelCallback<BaseHttpEntity<String>>() {
            @Override // app.mvp.base.ModelCallback
            public void onError(String str) {
                ToastUtils.showShort(str, new Object[0]);
            }

            @Override // app.mvp.base.ModelCallback
            public void onSuccess(BaseHttpEntity<String> baseHttpEntity) {
                OrderSubmitView viewOf = OrderPresenter.viewOf(OrderPresenter.this);
                if (viewOf != null) {
                    viewOf.updateOrderCount(quantity, position);
                }
            }
        }));
    }

    // Gives the anonymous callbacks access to the attached view
    public static final OrderSubmitView viewOf(OrderPresenter orderPresenter) {
        return orderPresenter.getView();
    }
}
