/*
 * Holds fixed int identifiers, one per named image resource, as public static final fields of a
 * final class with no methods. Most values are literal compile-time constants. Two fields are
 * blank finals assigned in the static initializer instead, and those two are read at run time
 * rather than copied into the classes that use them. The values rise by one in the order the names
 * are listed, except where a number is skipped, and no two fields share a value.
 */
package app.res;

/**
 * Document:资源id
 */
public final class ResourceIds {

    /**
     * The smallest value in the class. Like every field with a literal initializer, it is a
     * compile-time constant, so javac copies the number into each class that reads it; changing it
     * here only reaches those classes once they are recompiled.
     */
    public static final int code_icon_refresh = 2131558400;

    public static final int head_normal = 2131558401;

    public static final int ic_launcher = 2131558402;

    public static final int ic_launcher_round = 2131558403;

    public static final int icon_ali_pay = 2131558404;

    public static final int icon_arrow_right = 2131558405;

    public static final int icon_browse_records = 2131558406;

    public static final int icon_call = 2131558407;

    public static final int icon_call_content = 2131558408;

    public static final int icon_cart = 2131558409;

    public static final int icon_copy = 2131558410;

    public static final int icon_coupon = 2131558411;

    public static final int icon_effection = 2131558412;

    public static final int icon_feedback = 2131558413;

    /**
     * Names are used exactly as spelled. Callers refer to the field name, so renaming a field
     * breaks every reference.
     */
    public static final int icon_hont = 2131558414;

    public static final int icon_invalid = 2131558415;

    public static final int icon_location = 2131558416;

    public static final int icon_logistics = 2131558417;

    public static final int icon_man = 2131558418;

    public static final int icon_order = 2131558419;

    public static final int icon_problem = 2131558420;

    public static final int icon_refresh_new = 2131558421;

    public static final int icon_repair = 2131558422;

    public static final int icon_shop_bush_buy = 2131558423;

    public static final int icon_shop_group_rush_buy = 2131558424;

    public static final int icon_shop_top_surprise = 2131558425;

    public static final int icon_wechat_pay = 2131558426;

    public static final int icon_weibo = 2131558427;

    public static final int icon_woman = 2131558428;

    /**
     * Consecutive constants differ by exactly one here: icon_wx_friend is 2131558429 and
     * icon_wx_pyq is 2131558430.
     */
    public static final int icon_wx_friend = 2131558429;

    public static final int icon_wx_pyq = 2131558430;

    public static final int img_about = 2131558431;

    public static final int img_accees_bg = 2131558432;

    public static final int img_access = 2131558433;

    public static final int img_add_door_blue = 2131558434;

    public static final int img_add_icon = 2131558435;

    public static final int img_add_num = 2131558436;

    public static final int img_add_photo = 2131558437;

    public static final int img_addres22 = 2131558438;

    public static final int img_address_icon = 2131558439;

    public static final int img_address_line = 2131558440;

    public static final int img_address_update = 2131558441;

    public static final int img_ajl = 2131558442;

    public static final int img_arrow_bottom = 2131558443;

    public static final int img_arrow_left = 2131558444;

    public static final int img_arrow_right = 2131558445;

    public static final int img_back_icon = 2131558446;

    public static final int img_back_icon_bule = 2131558447;

    public static final int img_back_right = 2131558448;

    public static final int img_back_right2 = 2131558449;

    /**
     * A blank final, with its value given by the static block at the bottom, 2131558450, which
     * fills the slot between img_back_right2 (2131558449) and img_banner (2131558451). Because it
     * is not a constant expression, it cannot appear as a switch case label or an annotation
     * value. Each read loads it at run time and first triggers initialization of this class.
     */
    public static final int img_back_right_blue;

    public static final int img_banner = 2131558451;

    public static final int img_bg_defult = 2131558452;

    public static final int img_boy = 2131558453;

    public static final int img_call_horn = 2131558454;

    public static final int img_call_open_ring_off = 2131558455;

    public static final int img_car_manage = 2131558456;

    public static final int img_carmera = 2131558457;

    public static final int img_cart = 2131558458;

    public static final int img_cart_checked = 2131558459;

    public static final int img_cart_default = 2131558460;

    public static final int img_certified = 2131558461;

    public static final int img_change = 2131558462;

    public static final int img_change_bg = 2131558463;

    public static final int img_chat_service = 2131558464;

    public static final int img_classification = 2131558465;

    public static final int img_classify_address = 2131558466;

    public static final int img_click_photo = 2131558467;

    public static final int img_close = 2131558468;

    public static final int img_close_bg = 2131558469;

    public static final int img_code_open = 2131558470;

    public static final int img_code_open_bg = 2131558471;

    public static final int img_code_open_hint = 2131558472;

    public static final int img_com_bg = 2131558473;

    public static final int img_com_change_bg = 2131558474;

    public static final int img_cus_server = 2131558475;

    public static final int img_default_bg = 2131558476;

    public static final int img_delete = 2131558477;

    /**
     * No field here holds 2131558478. img_delete is 2131558477 and this one is 2131558479, so the
     * sequence skips one value.
     */
    public static final int img_edit = 2131558479;

    public static final int img_entry_face_icon = 2131558480;

    public static final int img_gradient_bg = 2131558481;

    public static final int img_gril = 2131558482;

    public static final int img_group_buying = 2131558483;

    public static final int img_group_buying_bg = 2131558484;

    public static final int img_group_buying_bg2 = 2131558485;

    public static final int img_group_buying_price = 2131558486;

    public static final int img_have = 2131558487;

    public static final int img_help_bg = 2131558488;

    public static final int img_home2_icon = 2131558489;

    public static final int img_home_icon = 2131558490;

    public static final int img_huojian = 2131558491;

    public static final int img_interaction = 2131558492;

    public static final int img_left_white = 2131558493;

    /**
     * The sequence skips 2131558494: img_left_white is 2131558493 and this is 2131558495.
     */
    public static final int img_list_empty = 2131558495;

    public static final int img_list_shop_empty = 2131558496;

    public static final int img_lodistics_icon_customer = 2131558497;

    public static final int img_login_icon = 2131558498;

    public static final int img_logistics_status_bg = 2131558499;

    public static final int img_man_icon = 2131558500;

    public static final int img_map_icon = 2131558501;

    public static final int img_me2_icon = 2131558502;

    public static final int img_me_bg = 2131558503;

    public static final int img_me_icon = 2131558504;

    public static final int img_message = 2131558505;

    public static final int img_more = 2131558506;

    public static final int img_name_words = 2131558507;

    public static final int img_new_icon = 2131558508;

    public static final int img_no_coupon = 2131558509;

    public static final int img_no_have = 2131558510;

    public static final int img_no_luru = 2131558511;

    public static final int img_no_select_xieyi = 2131558512;

    public static final int img_no_visitor = 2131558513;

    public static final int img_no_volume = 2131558514;

    public static final int img_nor_bg = 2131558515;

    public static final int img_nor_heand = 2131558516;

    public static final int img_nor_icon = 2131558517;

    public static final int img_nor_poto = 2131558518;

    public static final int img_noselect_yuandian = 2131558519;

    public static final int img_not_certified = 2131558520;

    public static final int img_not_login_bg = 2131558521;

    public static final int img_notice_icon = 2131558522;

    public static final int img_open_bg = 2131558523;

    /**
     * Skips 2131558524, jumping from img_open_bg at 2131558523 to 2131558525.
     */
    public static final int img_opendoor_bg_icon = 2131558525;

    public static final int img_opendoor_face_icon = 2131558526;

    public static final int img_order = 2131558527;

    public static final int img_order_details_group_fail = 2131558528;

    public static final int img_order_details_group_pay = 2131558529;

    public static final int img_order_details_logistics = 2131558530;

    public static final int img_order_details_pay = 2131558531;

    public static final int img_order_details_pay_cancel = 2131558532;

    public static final int img_order_details_pay_success = 2131558533;

    public static final int img_order_details_refund = 2131558534;

    public static final int img_order_details_start_group = 2131558535;

    public static final int img_order_details_transaction_success = 2131558536;

    public static final int img_pager1 = 2131558537;

    public static final int img_pager2 = 2131558538;

    public static final int img_pager3 = 2131558539;

    public static final int img_phone_bill = 2131558540;

    public static final int img_photo_cancel = 2131558541;

    public static final int img_pro_notice_bg = 2131558542;

    public static final int img_product_back = 2131558543;

    public static final int img_product_coupon = 2131558544;

    public static final int img_proposal = 2131558545;

    public static final int img_proposal2 = 2131558546;

    public static final int img_psd_hide = 2131558547;

    public static final int img_psd_show = 2131558548;

    public static final int img_pt_buy = 2131558549;

    /**
     * The second blank final. The static block assigns it 2131558550, between img_pt_buy
     * (2131558549) and img_qt (2131558551). It has the same run-time read and no-switch-label
     * limits as img_back_right_blue.
     */
    public static final int img_pwd_bg;

    public static final int img_qt = 2131558551;

    public static final int img_real_fail_icon = 2131558552;

    public static final int img_recharge = 2131558553;

    public static final int img_reduce = 2131558554;

    public static final int img_register1 = 2131558555;

    public static final int img_register2 = 2131558556;

    public static final int img_remote_bg = 2131558557;

    public static final int img_report = 2131558558;

    public static final int img_report2 = 2131558559;

    public static final int img_reprot_bg = 2131558560;

    public static final int img_right_triangle = 2131558561;

    public static final int img_ring_off = 2131558562;

    public static final int img_sale = 2131558563;

    public static final int img_score_bad1 = 2131558564;

    public static final int img_score_bad2 = 2131558565;

    public static final int img_score_good1 = 2131558566;

    public static final int img_score_good2 = 2131558567;

    public static final int img_score_nor1 = 2131558568;

    public static final int img_score_nor2 = 2131558569;

    public static final int img_search = 2131558570;

    public static final int img_select_xieyi = 2131558571;

    public static final int img_select_yuandian = 2131558572;

    public static final int img_selecte_arrow = 2131558573;

    /**
     * Skips 2131558574, after img_selecte_arrow at 2131558573.
     */
    public static final int img_selected_tick = 2131558575;

    public static final int img_server2_icon = 2131558576;

    public static final int img_server_icon = 2131558577;

    public static final int img_service_pay = 2131558578;

    public static final int img_set = 2131558579;

    public static final int img_share = 2131558580;

    /**
     * Skips 2131558581, after img_share at 2131558580.
     */
    public static final int img_shop2_icon = 2131558582;

    public static final int img_shop_address = 2131558583;

    public static final int img_shop_bg2 = 2131558584;

    public static final int img_shop_hot = 2131558585;

    public static final int img_shop_icon = 2131558586;

    public static final int img_shop_icon2 = 2131558587;

    public static final int img_shop_top_bg = 2131558588;

    public static final int img_shopping_cart = 2131558589;

    public static final int img_shsb = 2131558590;

    public static final int img_shz = 2131558591;

    public static final int img_start_pager = 2131558592;

    /**
     * Skips 2131558593, after img_start_pager at 2131558592; the next field, img_update_bg, also
     * skips 2131558595.
     */
    public static final int img_time_icon = 2131558594;

    public static final int img_update_bg = 2131558596;

    public static final int img_visitor = 2131558597;

    public static final int img_visitor2 = 2131558598;

    public static final int img_visitor_des_bg = 2131558599;

    public static final int img_visitor_icon = 2131558600;

    public static final int img_wait_delivered = 2131558601;

    public static final int img_wait_pay = 2131558602;

    public static final int img_wait_tuan = 2131558603;

    public static final int img_wallet = 2131558604;

    public static final int img_wallet2 = 2131558605;

    public static final int img_woman_icon = 2131558606;

    public static final int img_work = 2131558607;

    public static final int img_work_doing = 2131558608;

    public static final int img_work_finish = 2131558609;

    public static final int img_work_init = 2131558610;

    public static final int img_wuye = 2131558611;

    public static final int img_yezhu = 2131558612;

    public static final int img_yiluru = 2131558613;

    /**
     * The largest value in the class. All values lie between 2131558400 and this one, well within
     * the int range, so none overflow.
     */
    public static final int test_icon = 2131558614;

    static {
        // Runs once, when the class is first initialized. The compiler requires each blank final
        // to be assigned exactly once here, so removing either line or assigning a field twice is
        // a compile error.
        img_back_right_blue = 2131558450;
        img_pwd_bg = 2131558550;
    }
}
