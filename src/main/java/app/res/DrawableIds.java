/*
 * Holds one mipmap resource id as a constant equal to its R.mipmap entry.
 */
package app.res;

import com.welvilin.android.futurecommunity52.R;

public final class DrawableIds {
    public static final int img_left_white = R.mipmap.img_left_white;

    private DrawableIds() {
    }
}
