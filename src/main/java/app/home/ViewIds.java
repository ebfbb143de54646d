/*
 * Exposes three view ids as constants equal to the matching R.id entries; the class has no
 * instances.
 */
package app.home;

import com.welvilin.android.futurecommunity52.R;

public final class ViewIds {
    public static final int imgModule = R.id.imgModule;
    public static final int tvModuleName = R.id.tvModuleName;
    public static final int tvServiceLeftTabName = R.id.tvServiceLeftTabName;

    private ViewIds() {
    }
}
