/*
 * Exposes five color resource ids as constants equal to the matching R.color entries; the private
 * constructor prevents instantiation.
 */
package app.customer;

import com.welvilin.android.futurecommunity52.R;

public final class ColorRes {
    public static final int font_17bab9 = R.color.font_17bab9;
    public static final int font_f5f5f5 = R.color.font_f5f5f5;
    public static final int font_fe0439 = R.color.font_fe0439;
    public static final int tvColor40 = R.color.tvColor40;
    public static final int white = R.color.white;

    private ColorRes() {
    }
}
