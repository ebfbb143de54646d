/*
 * Exposes two layout resource ids as constants equal to their R.layout entries; no instances can
 * be made.
 */
package app.res;

import com.welvilin.android.futurecommunity52.R;

public final class LayoutRes {
    public static final int item_check_image = R.layout.item_check_image;
    public static final int layout_wheelview = R.layout.layout_wheelview;

    private LayoutRes() {
    }
}
