/*
 * Holds the single activity_login layout id copied from the generated R class.
 */
package app.resources;

import com.welvilin.android.futurecommunity52.R;

public final class LayoutIds {
    public static final int activity_login = R.layout.activity_login;

    private LayoutIds() {
    }
}
