/*
 * Exposes fifteen layout resource ids as int constants, each equal to the R.layout entry with the
 * same name, so callers in this package can pass them wherever a layout id is expected. The values
 * are resource ids to be resolved by the framework, not views or view ids.
 */
package app.res2;

import com.welvilin.android.futurecommunity52.R;

public final class LayoutIds {
    public static final int activity_agent_cominfo = R.layout.activity_agent_cominfo;
    public static final int activity_agent_face_list = R.layout.activity_agent_face_list;
    public static final int fragment_opendoor = R.layout.fragment_opendoor;
    public static final int fragment_service = R.layout.fragment_service;
    public static final int item_accees = R.layout.item_accees;
    public static final int item_agent = R.layout.item_agent;
    public static final int item_com = R.layout.item_com;
    public static final int item_com_list = R.layout.item_com_list;
    public static final int item_door_list = R.layout.item_door_list;
    public static final int item_home_product = R.layout.item_home_product;
    public static final int item_quest = R.layout.item_quest;
    public static final int item_select_com = R.layout.item_select_com;
    public static final int item_service = R.layout.item_service;
    public static final int item_service_mode = R.layout.item_service_mode;
    public static final int item_tag = R.layout.item_tag;

    /**
     * Private, so the class serves only as a namespace for these static constants.
     */
    private LayoutIds() {
    }
}
