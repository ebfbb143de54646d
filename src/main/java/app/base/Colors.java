/*
 * Exposes five color resource ids as constants equal to the matching R.color entries; the class
 * cannot be instantiated.
 */
package app.base;

public final class Colors {
    public static final int ajlblue = R.color.ajlblue;
    public static final int ajlblue50 = R.color.ajlblue50;
    public static final int color_owner = R.color.color_owner;
    public static final int font_8f3d0b = R.color.font_8f3d0b;
    public static final int white = R.color.white;

    private Colors() {
    }
}
