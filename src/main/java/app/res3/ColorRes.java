/*
 * Exposes fifteen color resource ids as constants, each equal to the R.color entry with the same
 * name. They are resource ids, not ARGB values, so they must be resolved through resources before
 * being used as a color.
 */
package app.res3;

import com.welvilin.android.futurecommunity52.R;

public final class ColorRes {
    public static final int ajlblue = R.color.ajlblue;
    public static final int black = R.color.black;
    public static final int detailTextColor45 = R.color.detailTextColor45;
    public static final int detailTextColorD = R.color.detailTextColorD;
    public static final int font_17bab9 = R.color.font_17bab9;
    public static final int font_191B21 = R.color.font_191B21;
    public static final int font_fe0439 = R.color.font_fe0439;
    public static final int redsA6 = R.color.redsA6;
    public static final int selecteColor = R.color.selecteColor;
    public static final int transparent = R.color.transparent;
    public static final int tvColor = R.color.tvColor;
    public static final int tvColor30 = R.color.tvColor30;
    public static final int tvColor40 = R.color.tvColor40;
    public static final int tvDesColor = R.color.tvDesColor;
    public static final int white = R.color.white;

    /**
     * Private constructor: the class only groups static constants.
     */
    private ColorRes() {
    }
}
