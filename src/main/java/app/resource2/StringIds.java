/*
 * Holds three R.string ids under their R names; resolve them through Resources to get the text.
 */
package app.resource2;

import com.welvilin.android.futurecommunity52.R;

public final class StringIds {
    public static final int entry_info = R.string.entry_info;
    public static final int re_entry = R.string.re_entry;
    public static final int select_album_photos = R.string.select_album_photos;

    private StringIds() {
    }
}
