/*
 * Exposes one layout resource id as a constant equal to its R.layout entry.
 */
package app.lib.android.headlines;

import com.welvilin.android.futurecommunity52.R;

public final class ResourceLayouts {
    public static final int activity_com_notice_details = R.layout.activity_com_notice_details;

    private ResourceLayouts() {
    }
}
