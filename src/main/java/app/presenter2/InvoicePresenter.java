/*
 * Drives an invoice screen through the InvoiceModel created in the constructor. Each public method
 * starts one request with an anonymous ModelCallback, and passes the handle the model returns to
 * addDisposable before returning. On success the callback forwards the result to the InvoiceView
 * from getView(); on error it shows the error text as a short toast. Three requests are covered:
 * loading the saved invoice, saving invoice details, and saving invoice details against an order
 * id. No state is kept besides the model and the view given to the base class, so the methods can
 * be called in any order.
 */
package app.presenter2;

import app.api.InvoiceModel;
import app.contract.InvoiceView;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import com.blankj.utilcode.util.ToastUtils;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.InvoiceEntity;
import kotlin.jvm.internal.Intrinsics;

public final class InvoicePresenter extends BasePresenter<InvoiceView> {
    /**
     * Created once in the constructor and shared by every request method; it is public but final,
     * so callers can use it but not replace it.
     */
    public final InvoiceModel repository;

    public InvoicePresenter(InvoiceView mView) {
        super(mView);
        // Throws if mView is null, but only after super(mView) has already received it, because
        // the super call has to come first in Java.
        Intrinsics.checkParameterIsNotNull(mView, "mView");
        this.repository = new InvoiceModel();
    }

    public void loadInvoice() {
        // getData() is passed on without a null check here, so showInvoice may receive null when
        // the response carries no data.
        e.a.p.a<BaseHttpEntity<InvoiceEntity>> disposable = repository.getInvoice(new ModelCallback<BaseHttpEntity<InvoiceEntity>>() {
            @Override
            public void onSuccess(BaseHttpEntity<InvoiceEntity> response) {
                Intrinsics.checkParameterIsNotNull(response, "t");
                InvoiceView view = getView();
                // When getView() returns null the response is ignored and nothing is shown.
                if (view != null) {
                    view.showInvoice(response.getData());
                }
            }

            @Override
            public void onError(String str) {
                Intrinsics.checkParameterIsNotNull(str, "str");
                // Errors never reach the view; the message string goes straight to a short toast.
                ToastUtils.showShort(str, new Object[0]);
            }
        });
        addDisposable(disposable);
    }

    /**
     * Only header is checked for null; the other strings are forwarded to saveInvoice as given,
     * null included.
     */
    public void submitInvoice(String billReceiverEmail, String billReceiverPhone, String dutyParagraph,
                              String header, int headerType, String registAddress, String registBank,
                              String registBankCard, String registPhone) {
        Intrinsics.checkParameterIsNotNull(header, "header");
        e.a.p.a<BaseHttpEntity<Integer>> disposable = repository.saveInvoice(billReceiverEmail, billReceiverPhone,
                dutyParagraph, header, headerType, registAddress, registBank, registBankCard, registPhone,
                new ModelCallback<BaseHttpEntity<Integer>>() {
                    @Override
                    public void onSuccess(BaseHttpEntity<Integer> response) {
                        Intrinsics.checkParameterIsNotNull(response, "t");
                        InvoiceView view = getView();
                        if (view != null) {
                            Integer data = response.getData();
                            if (data != null) {
                                // The Integer from the response goes to onInvoiceTypeChanged; a
                                // null data field goes to throwNpe below and throws instead.
                                view.onInvoiceTypeChanged(data);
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

    public void submitInvoiceForOrder(String billReceiverEmail, String billReceiverPhone, String dutyParagraph,
                                      String header, int headerType, String registAddress, String registBank,
                                      String registBankCard, String registPhone, int orderId) {
        Intrinsics.checkParameterIsNotNull(header, "header");
        // Takes the same arguments as submitInvoice, with orderId added just before the callback.
        e.a.p.a<BaseHttpEntity<Integer>> disposable = repository.saveOrderInvoice(billReceiverEmail, billReceiverPhone,
                dutyParagraph, header, headerType, registAddress, registBank, registBankCard, registPhone, orderId,
                new ModelCallback<BaseHttpEntity<Integer>>() {
                    @Override
                    public void onSuccess(BaseHttpEntity<Integer> response) {
                        Intrinsics.checkParameterIsNotNull(response, "t");
                        InvoiceView view = getView();
                        if (view != null) {
                            // Only signals completion; unlike submitInvoice, the returned data is
                            // neither read nor forwarded.
                            view.onInvoiceSaved();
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
