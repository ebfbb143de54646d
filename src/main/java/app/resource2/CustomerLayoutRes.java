/*
 * Re-exports seven layout ids from the generated R class, each under the same name as its R.layout
 * field. Only the id is stored here; inflating it or setting it as a content view happens in the
 * callers.
 */
package app.resource2;

import com.welvilin.android.futurecommunity52.R;

public final class CustomerLayoutRes {
    public static final int activity_add_face = R.layout.activity_add_face;
    public static final int activity_add_ic = R.layout.activity_add_ic;
    public static final int activity_cominfo = R.layout.activity_cominfo;
    public static final int activity_entry_info = R.layout.activity_entry_info;
    public static final int activity_pro_face_m = R.layout.activity_pro_face_m;
    public static final int item_com_info = R.layout.item_com_info;
    public static final int item_member_list = R.layout.item_member_list;

    private CustomerLayoutRes() {
    }
}
