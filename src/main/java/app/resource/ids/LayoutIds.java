/*
 * Holds three layout ids copied from the generated R class under the same names, for use when
 * inflating.
 */
package app.resource.ids;

import com.welvilin.android.futurecommunity52.R;

public final class LayoutIds {
    public static final int item_com_notice = R.layout.item_com_notice;
    public static final int item_pro_heandlines = R.layout.item_pro_heandlines;
    public static final int pro_heandlines_fragment = R.layout.pro_heandlines_fragment;

    private LayoutIds() {
    }
}
