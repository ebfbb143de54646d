/*
 * Exposes four color resource ids as constants equal to the matching R.color entries; the class
 * cannot be instantiated.
 */
package app.res2;

import com.welvilin.android.futurecommunity52.R;

public final class ColorIds {
    public static final int ajlblue = R.color.ajlblue;
    public static final int font_fe0439 = R.color.font_fe0439;
    public static final int selecteColor = R.color.selecteColor;
    public static final int tvColor40 = R.color.tvColor40;

    private ColorIds() {
    }
}
