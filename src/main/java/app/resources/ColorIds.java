/*
 * Exposes two R.color ids; selecteColor holds the same R value as resource2.ColorRes.selecteColor.
 */
package app.resources;

import com.welvilin.android.futurecommunity52.R;

public final class ColorIds {
    public static final int ajlblue = R.color.ajlblue;
    public static final int selecteColor = R.color.selecteColor;

    private ColorIds() {
    }
}
