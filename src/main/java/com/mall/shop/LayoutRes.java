/*
 * Holds two layout ids, activity_address_list and activity_logistics_details, copied from the
 * generated R class.
 */
package com.mall.shop;

import com.welvilin.android.futurecommunity52.R;

public final class LayoutRes {
    public static final int activity_address_list = R.layout.activity_address_list;
    public static final int activity_logistics_details = R.layout.activity_logistics_details;

    private LayoutRes() {
    }
}
