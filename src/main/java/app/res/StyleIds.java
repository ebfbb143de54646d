/*
 * Exposes two style resource ids as constants equal to their R.style entries.
 */
package app.res;

import com.welvilin.android.futurecommunity52.R;

public final class StyleIds {
    public static final int CustomDialog = R.style.CustomDialog;
    public static final int popupBottomAnim = R.style.popupBottomAnim;

    private StyleIds() {
    }
}
