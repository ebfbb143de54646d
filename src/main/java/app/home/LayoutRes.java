/*
 * Exposes two layout resource ids as constants equal to their R.layout entries; the class cannot
 * be instantiated from outside.
 */
package app.home;

import com.welvilin.android.futurecommunity52.R;

public final class LayoutRes {
    public static final int item_service_left = R.layout.item_service_left;
    public static final int item_service_right = R.layout.item_service_right;

    private LayoutRes() {
    }
}
