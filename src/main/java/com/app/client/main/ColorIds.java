/*
 * Exposes three R.color ids; black and white hold the same R values that res4.ColorRes also
 * exposes.
 */
package com.app.client.main;

import com.welvilin.android.futurecommunity52.R;

public final class ColorIds {
    public static final int transparent = R.color.transparent;
    public static final int white = R.color.white;
    public static final int black = R.color.black;

    private ColorIds() {
    }
}
