/*
 * Declares view methods to show an invoice, react to a change of invoice type, and confirm that
 * the invoice was saved.
 */
package app.contract;

import app.mvp.base.BaseView;
import com.welvilin.android.commonmodule.entity.InvoiceEntity;

public interface InvoiceView extends BaseView {
    void showInvoice(InvoiceEntity invoice);

    void onInvoiceTypeChanged(int type);

    void onInvoiceSaved();
}
