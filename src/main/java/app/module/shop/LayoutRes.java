/*
 * Exposes one layout resource id, equal to its R.layout entry.
 */
package app.module.shop;

import com.welvilin.android.futurecommunity52.R;

public final class LayoutRes {
    public static final int popup_order_open_invoice = R.layout.popup_order_open_invoice;

    private LayoutRes() {
    }
}
