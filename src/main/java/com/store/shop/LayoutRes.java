/*
 * Holds two of the app's layout resource ids, activity_initiate_refund and activity_order_list, as
 * constants; it cannot be instantiated.
 */
package com.store.shop;

import com.welvilin.android.futurecommunity52.R;

public final class LayoutRes {
    public static final int activity_initiate_refund = R.layout.activity_initiate_refund;
    public static final int activity_order_list = R.layout.activity_order_list;

    private LayoutRes() {
    }
}
