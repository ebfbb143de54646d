/*
 * Runs the requests behind an order list screen through one OrderListModel: paged loading by
 * status, payment with and without a bill, add-to-cart, and two per-row actions keyed by list
 * position. Each method passes an anonymous ModelCallback to the model and hands the returned
 * handle to addDisposable. On success, when getView() is non-null, the OrderListView receives the
 * response data or the row position or OrderEntity the caller supplied; errors become short
 * toasts. The position and OrderEntity arguments are captured by the callbacks and never sent to
 * the server, so they must still identify the right row when the response arrives.
 */
package app.presenter2;

import app.api.OrderListModel;
import app.contract.OrderListView;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import com.blankj.utilcode.util.ToastUtils;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.OrderEntity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class OrderListPresenter extends BasePresenter<OrderListView> {
    public final OrderListModel repository;

    public OrderListPresenter(OrderListView mView) {
        super(mView);
        Intrinsics.checkParameterIsNotNull(mView, "mView");
        this.repository = new OrderListModel();
    }

    /**
     * status and page are forwarded unchanged; the list from getData() goes to showOrders without
     * a null check, so a response with no data delivers null.
     */
    public void loadOrders(int status, int page) {
        e.a.p.a<BaseHttpEntity<ArrayList<OrderEntity>>> disposable = repository.getOrderList(status, page,
                new ModelCallback<BaseHttpEntity<ArrayList<OrderEntity>>>() {
                    @Override
                    public void onSuccess(BaseHttpEntity<ArrayList<OrderEntity>> response) {
                        Intrinsics.checkParameterIsNotNull(response, "t");
                        OrderListView view = getView();
                        if (view != null) {
                            view.showOrders(response.getData());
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

    public void deleteOrderAt(int orderId, int position) {
        // Calls getOrderReceipt with orderId; position stays on the device and is handed back on
        // success, e.g. deleteOrderAt(42, 3) ends in showOrderCount(3).
        e.a.p.a<BaseHttpEntity<String>> disposable = repository.getOrderReceipt(orderId,
                new ModelCallback<BaseHttpEntity<String>>() {
                    @Override
                    public void onSuccess(BaseHttpEntity<String> response) {
                        Intrinsics.checkParameterIsNotNull(response, "t");
                        OrderListView view = getView();
                        if (view != null) {
                            view.showOrderCount(position);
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

    public void payWithBill(OrderEntity orderEntity, int orderId, int payType, Integer billId) {
        // orderEntity must not be null; it is not sent with the request but is paired with the
        // response in showOrderUpdate.
        Intrinsics.checkParameterIsNotNull(orderEntity, "orderEntity");
        // orderId is passed separately from orderEntity, and nothing here checks that they refer
        // to the same order.
        e.a.p.a<BaseHttpEntity<Object>> disposable = repository.payOrder(orderId, payType, billId,
                new ModelCallback<BaseHttpEntity<Object>>() {
                    @Override
                    public void onSuccess(BaseHttpEntity<Object> response) {
                        Intrinsics.checkParameterIsNotNull(response, "t");
                        OrderListView view = getView();
                        if (view != null) {
                            Object data = response.getData();
                            if (data != null) {
                                view.showOrderUpdate(orderEntity, data);
                            } else {
                                // When a view is present, a null response body throws here, so on
                                // this path showOrderUpdate is only called with non-null data.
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

    public void pay(OrderEntity orderEntity, int orderId, int payType) {
        Intrinsics.checkParameterIsNotNull(orderEntity, "orderEntity");
        // Like payWithBill but through requestPayment with no bill; it ends in showOrderAction
        // with the same captured orderEntity.
        e.a.p.a<BaseHttpEntity<Object>> disposable = repository.requestPayment(orderId, payType,
                new ModelCallback<BaseHttpEntity<Object>>() {
                    @Override
                    public void onSuccess(BaseHttpEntity<Object> response) {
                        Intrinsics.checkParameterIsNotNull(response, "t");
                        OrderListView view = getView();
                        if (view != null) {
                            Object data = response.getData();
                            if (data != null) {
                                view.showOrderAction(orderEntity, data);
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
        // Uses OrderListAddToCartCallback, so success only toasts and the list is not updated.
        e.a.p.a<BaseHttpEntity<String>> disposable = repository.getOrderCode(orderId, new OrderListAddToCartCallback());
        addDisposable(disposable);
    }

    public void refreshOrderAt(int orderId, int position) {
        // Goes through getOrderRemark; the response body is ignored and only the captured position
        // reaches showOrderTab.
        e.a.p.a<BaseHttpEntity<String>> disposable = repository.getOrderRemark(orderId,
                new ModelCallback<BaseHttpEntity<String>>() {
                    @Override
                    public void onSuccess(BaseHttpEntity<String> response) {
                        Intrinsics.checkParameterIsNotNull(response, "t");
                        OrderListView view = getView();
                        if (view != null) {
                            view.showOrderTab(position);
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
}
