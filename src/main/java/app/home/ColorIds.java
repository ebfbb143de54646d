/*
 * Exposes four color resource ids as constants equal to the matching R.color entries for use in
 * this package; the class has no instances.
 */
package app.home;

import com.welvilin.android.futurecommunity52.R;

public final class ColorIds {
    public static final int contentTextColor = R.color.contentTextColor;
    public static final int detailTextColor = R.color.detailTextColor;
    public static final int lifeServiceTabColor = R.color.lifeServiceTabColor;
    public static final int white = R.color.white;

    private ColorIds() {
    }
}
