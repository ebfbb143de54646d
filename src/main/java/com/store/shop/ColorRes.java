/*
 * Holds the app's black and white color resource ids as constants; it cannot be instantiated.
 */
package com.store.shop;

import com.welvilin.android.futurecommunity52.R;

public final class ColorRes {
    public static final int black = R.color.black;
    public static final int white = R.color.white;

    private ColorRes() {
    }
}
