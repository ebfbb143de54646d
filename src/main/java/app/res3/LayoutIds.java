/*
 * Exposes thirty-five layout resource ids as int constants, each equal to the R.layout entry with
 * the same name, so code in this package can name them through one class. The values are layout
 * resource ids and are meant to be passed where a layout id is expected, not where a view id or a
 * color is expected. Together with the other resource holder classes, this class gives each
 * package its own set of names for the resources it uses.
 */
package app.res3;

import com.welvilin.android.futurecommunity52.R;

public final class LayoutIds {
    /**
     * Names are kept in alphabetical order, with the activity_ entries first, then fragment_me2,
     * then the item_ entries; keeping that order makes a new entry easy to place.
     */
    public static final int activity_about_company = R.layout.activity_about_company;
    public static final int activity_about_us = R.layout.activity_about_us;
    public static final int activity_account_m = R.layout.activity_account_m;
    public static final int activity_change_phone = R.layout.activity_change_phone;
    public static final int activity_complaint = R.layout.activity_complaint;
    public static final int activity_dev_guar = R.layout.activity_dev_guar;
    public static final int activity_help = R.layout.activity_help;
    public static final int activity_member = R.layout.activity_member;
    public static final int activity_my_com = R.layout.activity_my_com;
    public static final int activity_my_houselist = R.layout.activity_my_houselist;
    public static final int activity_off_account = R.layout.activity_off_account;
    public static final int activity_property_notice = R.layout.activity_property_notice;
    public static final int activity_property_notice_des = R.layout.activity_property_notice_des;
    public static final int activity_qr_code_open = R.layout.activity_qr_code_open;
    public static final int activity_quest_des = R.layout.activity_quest_des;
    public static final int activity_real_name = R.layout.activity_real_name;
    public static final int activity_report = R.layout.activity_report;
    public static final int activity_set = R.layout.activity_set;
    public static final int activity_user_info = R.layout.activity_user_info;
    public static final int activity_visitor_history = R.layout.activity_visitor_history;
    public static final int activity_wallet = R.layout.activity_wallet;
    public static final int activity_work_comment = R.layout.activity_work_comment;
    public static final int activity_work_progress = R.layout.activity_work_progress;
    public static final int fragment_me2 = R.layout.fragment_me2;
    public static final int item_complaint = R.layout.item_complaint;
    public static final int item_dev_que_img = R.layout.item_dev_que_img;
    public static final int item_help = R.layout.item_help;
    public static final int item_member = R.layout.item_member;
    public static final int item_my_com = R.layout.item_my_com;
    public static final int item_property = R.layout.item_property;
    public static final int item_property_com = R.layout.item_property_com;
    public static final int item_time_work = R.layout.item_time_work;
    public static final int item_visitor_history = R.layout.item_visitor_history;
    public static final int item_wallet = R.layout.item_wallet;
    public static final int item_work_progress = R.layout.item_work_progress;

    /**
     * Private, so no instance of this holder can be created from outside the class.
     */
    private LayoutIds() {
    }
}
