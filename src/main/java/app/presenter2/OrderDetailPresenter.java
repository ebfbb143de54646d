/*
 * Handles the actions of a single-order screen through one OrderActionModel: loading the order,
 * two payment requests, add-to-cart, cancelling, cancelling a return application, confirming
 * receipt and reminding about shipment. Each method starts a request with an anonymous
 * ModelCallback and passes the returned handle to addDisposable. On success, when getView() is
 * non-null, one OrderView method is called; on error, the message is shown as a short toast. The
 * view method each action ends in is fixed here: cancelOrder ends in showEmpty, confirmReceipt in
 * onRefresh and remindShipment in onLoadMore, so check the view side before changing any of them.
 */
package app.presenter2;

import app.api.OrderActionModel;
import app.contract.OrderView;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import com.blankj.utilcode.util.ToastUtils;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.OrderEntity;
import kotlin.jvm.internal.Intrinsics;

public final class OrderDetailPresenter extends BasePresenter<OrderView> {
    /**
     * Created once in the constructor and shared by every action method.
     */
    public final OrderActionModel repository;

    public OrderDetailPresenter(OrderView mView) {
        super(mView);
        Intrinsics.checkParameterIsNotNull(mView, "mView");
        this.repository = new OrderActionModel();
    }

    /**
     * isReturnApply is passed straight to getOrderDetail; this class does not read it.
     */
    public void loadOrder(int orderId, boolean isReturnApply) {
        e.a.p.a<BaseHttpEntity<OrderEntity>> disposable = repository.getOrderDetail(orderId, isReturnApply,
                new ModelCallback<BaseHttpEntity<OrderEntity>>() {
                    @Override
                    public void onSuccess(BaseHttpEntity<OrderEntity> response) {
                        Intrinsics.checkParameterIsNotNull(response, "t");
                        OrderView view = getView();
                        if (view != null) {
                            OrderEntity data = response.getData();
                            // When a view is present, null order data throws via throwNpe instead
                            // of calling showOrder.
                            if (data != null) {
                                view.showOrder(data);
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        }
                    }

                    @Override
                    public void onError(String str) {
                        Intrinsics.checkParameterIsNotNull(str, "str");
                        ToastUtils.showShort(str, new Object[0]);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * billId is a boxed Integer, so null can be passed, and it is forwarded unchanged to payOrder.
     */
    public void payWithBill(int orderId, int payType, Integer billId) {
        e.a.p.a<BaseHttpEntity<Object>> disposable = repository.payOrder(orderId, payType, billId,
                new ModelCallback<BaseHttpEntity<Object>>() {
                    @Override
                    public void onSuccess(BaseHttpEntity<Object> response) {
                        Intrinsics.checkParameterIsNotNull(response, "t");
                        OrderView view = getView();
                        if (view != null) {
                            Object data = response.getData();
                            if (data != null) {
                                // The payment response is handed to showOrderCancelled; which
                                // screen state that produces is decided by the view.
                                view.showOrderCancelled(data);
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        }
                    }

                    @Override
                    public void onError(String str) {
                        Intrinsics.checkParameterIsNotNull(str, "str");
                        ToastUtils.showShort(str, new Object[0]);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Follows the same flow as payWithBill but has no bill id; it goes through requestPayment and
     * ends in showOrderResult.
     */
    public void pay(int orderId, int payType) {
        e.a.p.a<BaseHttpEntity<Object>> disposable = repository.requestPayment(orderId, payType,
                new ModelCallback<BaseHttpEntity<Object>>() {
                    @Override
                    public void onSuccess(BaseHttpEntity<Object> response) {
                        Intrinsics.checkParameterIsNotNull(response, "t");
                        OrderView view = getView();
                        if (view != null) {
                            Object data = response.getData();
                            if (data != null) {
                                view.showOrderResult(data);
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        }
                    }

                    @Override
                    public void onError(String str) {
                        Intrinsics.checkParameterIsNotNull(str, "str");
                        ToastUtils.showShort(str, new Object[0]);
                    }
                });
        addDisposable(disposable);
    }

    public void addToCart(int orderId) {
        // Uses OrderDetailAddToCartCallback, so the outcome is only a toast and the view is not
        // told.
        e.a.p.a<BaseHttpEntity<String>> disposable = repository.getOrderCode(orderId, new OrderDetailAddToCartCallback());
        addDisposable(disposable);
    }

    public void cancelOrder(int orderId) {
        // Goes through getOrderRemark; on success the response body is ignored and the view is
        // only asked to showEmpty.
        e.a.p.a<BaseHttpEntity<String>> disposable = repository.getOrderRemark(orderId,
                new ModelCallback<BaseHttpEntity<String>>() {
                    @Override
                    public void onSuccess(BaseHttpEntity<String> response) {
                        Intrinsics.checkParameterIsNotNull(response, "t");
                        OrderView view = getView();
                        if (view != null) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(String str) {
                        Intrinsics.checkParameterIsNotNull(str, "str");
                        ToastUtils.showShort(str, new Object[0]);
                    }
                });
        addDisposable(disposable);
    }

    public void cancelRefundApply(int applyId) {
        // applyId identifies the return application, not the order; success also ends in
        // showEmpty.
        e.a.p.a<BaseHttpEntity<String>> disposable = repository.cancelReturn(applyId,
                new ModelCallback<BaseHttpEntity<String>>() {
                    @Override
                    public void onSuccess(BaseHttpEntity<String> response) {
                        Intrinsics.checkParameterIsNotNull(response, "t");
                        OrderView view = getView();
                        if (view != null) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(String str) {
                        Intrinsics.checkParameterIsNotNull(str, "str");
                        ToastUtils.showShort(str, new Object[0]);
                    }
                });
        addDisposable(disposable);
    }

    public void confirmReceipt(int id) {
        // Sends the request through getOrderReceipt, then asks the view to refresh; the returned
        // string is ignored.
        e.a.p.a<BaseHttpEntity<String>> disposable = repository.getOrderReceipt(id,
                new ModelCallback<BaseHttpEntity<String>>() {
                    @Override
                    public void onSuccess(BaseHttpEntity<String> response) {
                        Intrinsics.checkParameterIsNotNull(response, "t");
                        OrderView view = getView();
                        if (view != null) {
                            view.onRefresh();
                        }
                    }

                    @Override
                    public void onError(String str) {
                        Intrinsics.checkParameterIsNotNull(str, "str");
                        ToastUtils.showShort(str, new Object[0]);
                    }
                });
        addDisposable(disposable);
    }

    public void remindShipment(int id) {
        // Sent through getOrderPayInfo; success triggers the view's onLoadMore with no data
        // passed.
        e.a.p.a<BaseHttpEntity<String>> disposable = repository.getOrderPayInfo(id,
                new ModelCallback<BaseHttpEntity<String>>() {
                    @Override
                    public void onSuccess(BaseHttpEntity<String> response) {
                        Intrinsics.checkParameterIsNotNull(response, "t");
                        OrderView view = getView();
                        if (view != null) {
                            view.onLoadMore();
                        }
                    }

                    @Override
                    public void onError(String str) {
                        Intrinsics.checkParameterIsNotNull(str, "str");
                        // As in every method here, errors only toast and never reach the view, so
                        // the view gets no failure callback from this class.
                        ToastUtils.showShort(str, new Object[0]);
                    }
                });
        addDisposable(disposable);
    }
}
