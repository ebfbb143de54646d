/*
 * Holds one layout resource id as a constant equal to its R.layout entry.
 */
package app.modules.shop;

import com.welvilin.android.futurecommunity52.R;

public final class LayoutRes {
    public static final int activity_add_or_updata_address = R.layout.activity_add_or_updata_address;

    private LayoutRes() {
    }
}
