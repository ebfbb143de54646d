/*
 * Exposes two R.color ids under matching names; resolve them through a Context to get colors.
 */
package app.resource2;

import com.welvilin.android.futurecommunity52.R;

public final class ColorRes {
    public static final int contentColor = R.color.contentColor;
    public static final int selecteColor = R.color.selecteColor;

    private ColorRes() {
    }
}
