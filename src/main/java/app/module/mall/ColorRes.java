/*
 * Exposes seven color resource ids as constants equal to the matching R.color entries, so code in
 * this package names them in one place; the private constructor blocks instances.
 */
package app.module.mall;

import com.welvilin.android.futurecommunity52.R;

public final class ColorRes {
    public static final int font_02aab0 = R.color.font_02aab0;
    public static final int font_dd521e = R.color.font_dd521e;
    public static final int font_e6fffb = R.color.font_e6fffb;
    public static final int font_f64f59 = R.color.font_f64f59;
    public static final int font_fe0349 = R.color.font_fe0349;
    public static final int font_feffe6 = R.color.font_feffe6;
    public static final int font_fff1f0 = R.color.font_fff1f0;

    private ColorRes() {
    }
}
