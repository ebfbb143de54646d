/*
 * Exposes two R.color resource ids under their R names; resolve them through a Context to get
 * colors.
 */
package app.ui;

import com.welvilin.android.futurecommunity52.R;

public final class ColorRes {
    public static final int font_17bab9 = R.color.font_17bab9;
    public static final int font_fe0439 = R.color.font_fe0439;

    private ColorRes() {
    }
}
