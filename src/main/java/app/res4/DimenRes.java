/*
 * Exposes two R.dimen resource ids under their R names; resolve them through Resources to get
 * actual sizes.
 */
package app.res4;

import com.welvilin.android.futurecommunity52.R;

public final class DimenRes {
    public static final int textsize_5 = R.dimen.textsize_5;
    public static final int textsize_6 = R.dimen.textsize_6;

    private DimenRes() {
    }
}
