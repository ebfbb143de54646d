/*
 * Exposes two R.style ids under their R names, for anywhere a style resource id is expected.
 */
package app.res4;

import com.welvilin.android.futurecommunity52.R;

public final class StyleRes {
    public static final int popupTopAnim = R.style.popupTopAnim;
    public static final int searchName = R.style.searchName;

    private StyleRes() {
    }
}
