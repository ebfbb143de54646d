/*
 * Reads invoice info and submits invoice details through the shared API service, either standalone
 * or together with an order id. Each method gets the service from the ApiClient singleton and
 * builds one service call. It wraps the caller's ModelCallback through ApiCallbackFactory, hands
 * both to the inherited subscribe and returns what subscribe returns. When the singleton holds no
 * service, the method throws NullPointerException and no call is built.
 */
package app.api;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.InvoiceEntity;
import e.a.p.a;

public final class InvoiceModel extends RequestHelper {
    public final a<BaseHttpEntity<InvoiceEntity>> getInvoice(ModelCallback<BaseHttpEntity<InvoiceEntity>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService != null) {
            // Takes no arguments; the callback receives an InvoiceEntity inside BaseHttpEntity.
            return subscribe(apiService.getInvoiceInfo(), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
        throw new NullPointerException();
    }

    /**
     * Forwards the nine invoice fields to insertBill in the same order, then a fixed 0 that
     * callers cannot set.
     */
    public final a<BaseHttpEntity<Integer>> saveInvoice(String billReceiverEmail, String billReceiverPhone, String dutyParagraph, String header, int headerType, String registAddress, String registBank, String registBankCard, String registPhone, ModelCallback<BaseHttpEntity<Integer>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService != null) {
            return subscribe(apiService.insertBill(billReceiverEmail, billReceiverPhone, dutyParagraph, header, headerType, registAddress, registBank, registBankCard, registPhone, 0), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
        throw new NullPointerException();
    }

    /**
     * Sends the same nine fields and the fixed 0 as saveInvoice, but to applyBill, with orderId
     * appended after the 0.
     */
    public final a<BaseHttpEntity<Integer>> saveOrderInvoice(String billReceiverEmail, String billReceiverPhone, String dutyParagraph, String header, int headerType, String registAddress, String registBank, String registBankCard, String registPhone, int orderId, ModelCallback<BaseHttpEntity<Integer>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService != null) {
            return subscribe(apiService.applyBill(billReceiverEmail, billReceiverPhone, dutyParagraph, header, headerType, registAddress, registBank, registBankCard, registPhone, 0, orderId), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
        throw new NullPointerException();
    }
}
