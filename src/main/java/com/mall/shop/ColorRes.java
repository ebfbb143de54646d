/*
 * Exposes the R.color ids black_40 and white under the same names.
 */
package com.mall.shop;

import com.welvilin.android.futurecommunity52.R;

public final class ColorRes {
    public static final int black_40 = R.color.black_40;
    public static final int white = R.color.white;

    private ColorRes() {
    }
}
