/*
 * Loads a paged order list filtered by status, and offers several of the same per-order calls as
 * OrderActionModel. Each method gets the service from the ApiClient singleton and throws
 * NullPointerException when it is absent. Otherwise it returns subscribe's result for one service
 * call, with the ModelCallback wrapped by ApiCallbackFactory.
 */
package app.api;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.OrderEntity;
import e.a.p.a;

import java.util.ArrayList;

public final class OrderListModel extends RequestHelper {
    public final a<BaseHttpEntity<ArrayList<OrderEntity>>> getOrderList(int status, int page, ModelCallback<BaseHttpEntity<ArrayList<OrderEntity>>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService != null) {
            // The third argument is fixed at 20, so only status and page vary. For example, status
            // 1 and page 2 send (1, 2, 20).
            return subscribe(apiService.getOrderList(status, page, 20), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
        throw new NullPointerException();
    }

    /**
     * Sends the order id to cancelOrder. OrderActionModel's method of the same name sends it to
     * confirmReceipt instead.
     */
    public final a<BaseHttpEntity<String>> getOrderReceipt(int orderId, ModelCallback<BaseHttpEntity<String>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService != null) {
            return subscribe(apiService.cancelOrder(orderId), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
        throw new NullPointerException();
    }

    /**
     * Matches OrderActionModel.payOrder: a null billId is allowed and is forwarded to payOrderNow.
     */
    public final a<BaseHttpEntity<Object>> payOrder(int orderId, int payType, Integer billId, ModelCallback<BaseHttpEntity<Object>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService != null) {
            return subscribe(apiService.payOrderNow(orderId, payType, billId), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
        throw new NullPointerException();
    }

    /**
     * Uses payVirtualOrder, which takes no bill id.
     */
    public final a<BaseHttpEntity<Object>> requestPayment(int orderId, int payType, ModelCallback<BaseHttpEntity<Object>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService != null) {
            return subscribe(apiService.payVirtualOrder(orderId, payType), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
        throw new NullPointerException();
    }

    /**
     * Sends the order id to addCartFromOrder.
     */
    public final a<BaseHttpEntity<String>> getOrderCode(int orderId, ModelCallback<BaseHttpEntity<String>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService != null) {
            return subscribe(apiService.addCartFromOrder(orderId), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
        throw new NullPointerException();
    }

    /**
     * Sends the order id to confirmReceipt, whereas OrderActionModel's getOrderRemark uses
     * cancelOrder.
     */
    public final a<BaseHttpEntity<String>> getOrderRemark(int orderId, ModelCallback<BaseHttpEntity<String>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService != null) {
            return subscribe(apiService.confirmReceipt(orderId), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
        throw new NullPointerException();
    }
}
