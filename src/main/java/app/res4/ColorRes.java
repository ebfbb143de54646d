/*
 * Re-exports color resource ids from the app's generated R class as static int constants, one
 * field per color, each named exactly like its R.color entry. The fields hold resource ids, not
 * color values, so callers must resolve them through a Context or Resources before drawing with
 * them.
 */
package app.res4;

import com.welvilin.android.futurecommunity52.R;

public final class ColorRes {
    public static final int black = R.color.black;
    public static final int colorCCC = R.color.colorCCC;
    public static final int font_010a1c = R.color.font_010a1c;
    public static final int font_010a1c_20 = R.color.font_010a1c_20;
    public static final int font_010a1c_60 = R.color.font_010a1c_60;
    public static final int font_010a1c_90 = R.color.font_010a1c_90;
    public static final int font_02aab0 = R.color.font_02aab0;
    public static final int font_02aab0_50 = R.color.font_02aab0_50;
    public static final int font_333333 = R.color.font_333333;
    public static final int font_e8e8e8 = R.color.font_e8e8e8;
    public static final int font_f5f5f5 = R.color.font_f5f5f5;
    public static final int font_fe0349 = R.color.font_fe0349;
    public static final int font_fe0349_30 = R.color.font_fe0349_30;
    public static final int font_fe0349_5 = R.color.font_fe0349_5;
    public static final int font_fe0349_60 = R.color.font_fe0349_60;
    public static final int tvColor = R.color.tvColor;
    public static final int tvColor70 = R.color.tvColor70;
    public static final int white = R.color.white;

    /**
     * Private constructor, so the final class stays a holder of constants and is never
     * instantiated.
     */
    private ColorRes() {
    }
}
