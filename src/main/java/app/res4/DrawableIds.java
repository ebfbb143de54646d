/*
 * Holds a flat table of named int identifiers for drawables, one public static final field each,
 * with no methods and no mutable state. Values rise strictly in declaration order from 2131230727
 * to 2131231048, and declaration order follows character-by-character name order, so no two fields
 * share a value and each value maps back to exactly one name in this class. Most fields get their
 * value at declaration and are compile-time constants. Eleven are declared blank and get their
 * value only in the static block at the end, which runs once when the class is first initialized.
 */
package app.res4;

/**
 * Declared final so nothing can extend the table; every field is static, so values are read
 * through the class name and no instance is needed.
 */
public final class DrawableIds {
  /**
   * Start of the sequence: up to the first jump further down, the field at position n in
   * declaration order (counting from zero) holds 2131230727 + n.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;

  /**
   * Fields initialized with a literal at declaration, like this one, are constant variables, so
   * javac copies 2131230728 into any class that reads it; changing a value here reaches those
   * classes only after they are recompiled.
   */
  public static final int abc_action_bar_item_background_material = 2131230728;

  public static final int abc_btn_borderless_material = 2131230729;

  public static final int abc_btn_check_material = 2131230730;

  public static final int abc_btn_check_material_anim = 2131230731;

  /**
   * Numeric suffixes in names do not set values: the _000 and _015 entries hold 2131230732 and
   * 2131230733 only because their declarations are adjacent.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;

  public static final int abc_btn_colored_material = 2131230734;

  public static final int abc_btn_default_mtrl_shape = 2131230735;

  public static final int abc_btn_radio_material = 2131230736;

  public static final int abc_btn_radio_material_anim = 2131230737;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;

  public static final int abc_cab_background_internal_bg = 2131230742;

  public static final int abc_cab_background_top_material = 2131230743;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230744;

  public static final int abc_control_background_material = 2131230745;

  public static final int abc_dialog_material_background = 2131230746;

  public static final int abc_edit_text_material = 2131230747;

  /**
   * This field is at position 21 in declaration order, so it holds 2131230727 + 21 = 2131230748.
   */
  public static final int abc_ic_ab_back_material = 2131230748;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;

  public static final int abc_ic_clear_material = 2131230750;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;

  public static final int abc_ic_go_search_api_material = 2131230752;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;

  public static final int abc_ic_menu_overflow_material = 2131230755;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;

  public static final int abc_ic_search_api_material = 2131230759;

  public static final int abc_ic_star_black_16dp = 2131230760;

  public static final int abc_ic_star_black_36dp = 2131230761;

  public static final int abc_ic_star_black_48dp = 2131230762;

  public static final int abc_ic_star_half_black_16dp = 2131230763;

  public static final int abc_ic_star_half_black_36dp = 2131230764;

  public static final int abc_ic_star_half_black_48dp = 2131230765;

  public static final int abc_ic_voice_search_api_material = 2131230766;

  public static final int abc_item_background_holo_dark = 2131230767;

  public static final int abc_item_background_holo_light = 2131230768;

  public static final int abc_list_divider_material = 2131230769;

  public static final int abc_list_divider_mtrl_alpha = 2131230770;

  public static final int abc_list_focused_holo = 2131230771;

  public static final int abc_list_longpressed_holo = 2131230772;

  public static final int abc_list_pressed_holo_dark = 2131230773;

  public static final int abc_list_pressed_holo_light = 2131230774;

  public static final int abc_list_selector_background_transition_holo_dark = 2131230775;

  public static final int abc_list_selector_background_transition_holo_light = 2131230776;

  public static final int abc_list_selector_disabled_holo_dark = 2131230777;

  public static final int abc_list_selector_disabled_holo_light = 2131230778;

  public static final int abc_list_selector_holo_dark = 2131230779;

  public static final int abc_list_selector_holo_light = 2131230780;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;

  public static final int abc_popup_background_mtrl_mult = 2131230782;

  public static final int abc_ratingbar_indicator_material = 2131230783;

  public static final int abc_ratingbar_material = 2131230784;

  public static final int abc_ratingbar_small_material = 2131230785;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230790;

  public static final int abc_seekbar_thumb_material = 2131230791;

  public static final int abc_seekbar_tick_mark_material = 2131230792;

  public static final int abc_seekbar_track_material = 2131230793;

  public static final int abc_spinner_mtrl_am_alpha = 2131230794;

  public static final int abc_spinner_textfield_background_material = 2131230795;

  public static final int abc_switch_thumb_material = 2131230796;

  public static final int abc_switch_track_mtrl_alpha = 2131230797;

  public static final int abc_tab_indicator_material = 2131230798;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230799;

  public static final int abc_text_cursor_material = 2131230800;

  public static final int abc_text_select_handle_left_mtrl_dark = 2131230801;

  public static final int abc_text_select_handle_left_mtrl_light = 2131230802;

  public static final int abc_text_select_handle_middle_mtrl_dark = 2131230803;

  public static final int abc_text_select_handle_middle_mtrl_light = 2131230804;

  public static final int abc_text_select_handle_right_mtrl_dark = 2131230805;

  public static final int abc_text_select_handle_right_mtrl_light = 2131230806;

  public static final int abc_textfield_activated_mtrl_alpha = 2131230807;

  public static final int abc_textfield_default_mtrl_alpha = 2131230808;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;

  public static final int abc_textfield_search_material = 2131230811;

  public static final int abc_vector_test = 2131230812;

  /**
   * The name prefix changes here but the count does not restart: the previous field holds
   * 2131230812 and this one holds 2131230813, so no prefix group has its own numeric range.
   */
  public static final int avd_hide_password = 2131230813;

  public static final int avd_show_password = 2131230814;

  public static final int bg_edittext = 2131230815;

  public static final int bg_seek_bar = 2131230816;

  public static final int btn_checkbox_checked_mtrl = 2131230817;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230818;

  public static final int btn_checkbox_unchecked_mtrl = 2131230819;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230820;

  public static final int btn_radio_off_mtrl = 2131230821;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131230822;

  public static final int btn_radio_on_mtrl = 2131230823;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131230824;

  public static final int design_bottom_navigation_item_background = 2131230825;

  public static final int design_fab_background = 2131230826;

  public static final int design_ic_visibility = 2131230827;

  public static final int design_ic_visibility_off = 2131230828;

  public static final int design_password_eye = 2131230829;

  public static final int design_snackbar_background = 2131230830;

  public static final int dialog_bg_shape = 2131230831;

  public static final int dialog_bt_shape = 2131230832;

  public static final int dialog_bt_shape10 = 2131230833;

  public static final int dialog_progress_bg = 2131230834;

  public static final int dialog_progress_round = 2131230835;

  public static final int dialog_top_shape = 2131230836;

  public static final int dialog_top_shape_10 = 2131230837;

  public static final int gradual_20_fecf16 = 2131230838;

  /**
   * A blank final with no initializer, so the static block must give it its one assignment,
   * 2131230839, which lands between its neighbours 2131230838 and 2131230840. Because it is not a
   * constant expression, it cannot be used as a switch case label, and every read fetches it at
   * run time.
   */
  public static final int gradual_20_ff5e1f;

  public static final int gradual_browse_records = 2131230840;

  public static final int gradual_call_record_e3ffff = 2131230841;

  public static final int gradual_call_record_f2f2f2 = 2131230842;

  public static final int gradual_call_record_ffebef = 2131230843;

  public static final int gradual_fecf16 = 2131230844;

  public static final int gradual_line_bottom_top = 2131230845;

  public static final int gradual_line_top_bottom = 2131230846;

  public static final int gradual_right_12_ff5e1f = 2131230847;

  public static final int gradual_right_20_ff5e1f = 2131230848;

  public static final int gradual_shop_bush_buy = 2131230849;

  public static final int gradual_shop_search = 2131230850;

  public static final int gradual_shop_special_offer = 2131230851;

  /**
   * Another blank final; its static-block value 2131230852 falls between 2131230851 above and
   * 2131230853 below, so the ascending order holds across both ways of assigning.
   */
  public static final int gradual_small_group_text;

  public static final int ic_arrow_drop_down_white_24dp = 2131230853;

  public static final int ic_check_white_18dp = 2131230854;

  public static final int ic_empty_dracula = 2131230855;

  public static final int ic_empty_zhihu = 2131230856;

  public static final int ic_gif = 2131230857;

  public static final int ic_launcher_background = 2131230858;

  public static final int ic_launcher_foreground = 2131230859;

  public static final int ic_mtrl_chip_checked_black = 2131230860;

  public static final int ic_mtrl_chip_checked_circle = 2131230861;

  public static final int ic_mtrl_chip_close_circle = 2131230862;

  public static final int ic_photo_camera_white_24dp = 2131230863;

  public static final int ic_play_circle_outline_white_48dp = 2131230864;

  public static final int ic_preview_radio_off = 2131230865;

  public static final int ic_preview_radio_on = 2131230866;

  /**
   * Ordering is by characters, not by number: img_progress1 holds 2131230867, img_progress10 to
   * img_progress12 hold 2131230868 to 2131230870, and img_progress2 comes only at 2131230871, so
   * the digit in a name cannot be used to compute its value.
   */
  public static final int img_progress1 = 2131230867;

  public static final int img_progress10 = 2131230868;

  public static final int img_progress11 = 2131230869;

  public static final int img_progress12 = 2131230870;

  public static final int img_progress2 = 2131230871;

  public static final int img_progress3 = 2131230872;

  public static final int img_progress4 = 2131230873;

  public static final int img_progress5 = 2131230874;

  public static final int img_progress6 = 2131230875;

  public static final int img_progress7 = 2131230876;

  public static final int img_progress8 = 2131230877;

  /**
   * img_progress9 ends that run at 2131230878; adding 1 gives 2131230879, which is
   * img_shop_today_bg.
   */
  public static final int img_progress9 = 2131230878;

  public static final int img_shop_today_bg = 2131230879;

  public static final int mtrl_snackbar_background = 2131230880;

  public static final int mtrl_tabs_default_indicator = 2131230881;

  public static final int navigation_empty_icon = 2131230882;

  public static final int notification_action_background = 2131230883;

  public static final int notification_bg = 2131230884;

  public static final int notification_bg_low = 2131230885;

  public static final int notification_bg_low_normal = 2131230886;

  public static final int notification_bg_low_pressed = 2131230887;

  public static final int notification_bg_normal = 2131230888;

  public static final int notification_bg_normal_pressed = 2131230889;

  public static final int notification_icon_background = 2131230890;

  public static final int notification_template_icon_bg = 2131230891;

  public static final int notification_template_icon_low_bg = 2131230892;

  public static final int notification_tile_bg = 2131230893;

  public static final int notify_panel_notification_icon_bg = 2131230894;

  public static final int progress_drawable = 2131230895;

  public static final int select_id = 2131230896;

  public static final int select_product_sku = 2131230897;

  public static final int selecter_confirm = 2131230898;

  public static final int selector_cancel_bt = 2131230899;

  public static final int selector_cart_check = 2131230900;

  public static final int selector_checkbox_bg = 2131230901;

  /**
   * This field holds 2131230902 and the next one holds 2131230904, so no field in this class has
   * 2131230903, and adding 1 to a value does not always give another field.
   */
  public static final int selector_confirm_bt = 2131230902;

  public static final int selector_invoice_check_bg = 2131230904;

  public static final int selector_invoice_check_text = 2131230905;

  public static final int selector_login_button = 2131230906;

  /**
   * Another step of two, from 2131230906 in the line above to 2131230908 here.
   */
  public static final int selector_pickerview_btn = 2131230908;

  public static final int selector_psd_icon = 2131230909;

  public static final int selector_radiob_textcolor = 2131230910;

  public static final int selector_score_bad = 2131230911;

  public static final int selector_score_good = 2131230912;

  public static final int selector_score_nor = 2131230913;

  public static final int selector_score_textcolor = 2131230914;

  public static final int selector_server_bg = 2131230915;

  /**
   * From selector_server_bg at 2131230915 the values step by two to 2131230917 here, then by three
   * to 2131230920 on the next field.
   */
  public static final int selector_server_text_color = 2131230917;

  public static final int selector_user_bg = 2131230920;

  public static final int selector_user_tvcolor = 2131230921;

  public static final int selector_work_bottom_bg = 2131230922;

  public static final int selector_work_bottom_textcolor = 2131230923;

  public static final int selector_work_left = 2131230924;

  public static final int selector_work_time = 2131230925;

  public static final int shape_10_f2f2f2 = 2131230926;

  public static final int shape_15_02aab0 = 2131230927;

  /**
   * Blank final; the static block sets it to 2131230928, between 2131230927 and 2131230929.
   */
  public static final int shape_15_05fe0439;

  public static final int shape_15_17bab9_70 = 2131230929;

  public static final int shape_15_auditing = 2131230930;

  public static final int shape_15_black40 = 2131230931;

  /**
   * Blank final; the static block sets it to 2131230932, between 2131230931 and 2131230933.
   */
  public static final int shape_15_f2f2f2;

  public static final int shape_15_f6f7f7 = 2131230933;

  public static final int shape_15_fe0439 = 2131230934;

  public static final int shape_15_gray = 2131230935;

  public static final int shape_15_noface = 2131230936;

  /**
   * This and the next field are both blank finals, set by consecutive static-block lines to
   * 2131230937 and 2131230938, the two values between shape_15_noface and shape_18_16b5b4.
   */
  public static final int shape_15_stroke_f5f5f5;

  public static final int shape_15_stroke_fe0349;

  public static final int shape_18_16b5b4 = 2131230939;

  public static final int shape_20_f2f2f2 = 2131230940;

  public static final int shape_25_02d158 = 2131230941;

  public static final int shape_25_ff4545 = 2131230942;

  public static final int shape_26_17bab9 = 2131230943;

  public static final int shape_26_f3f7f7_bg = 2131230944;

  public static final int shape_26_gray = 2131230945;

  /**
   * Ordered after shape_26_gray because the character after shape_2 is compared and digits sort
   * before the underscore; the static block gives it 2131230946, one above 2131230945.
   */
  public static final int shape_2_02aab0;

  public static final int shape_2_f2f2f2 = 2131230947;

  public static final int shape_2_fe0349 = 2131230948;

  public static final int shape_2_stroke_02aab0 = 2131230949;

  public static final int shape_2_stroke_f5f5f5 = 2131230950;

  public static final int shape_2_stroke_fe0349_solid_60fe0349 = 2131230951;

  public static final int shape_30_white = 2131230952;

  /**
   * Follows shape_30_white because the underscore sorts before lowercase letters; the static block
   * gives it 2131230953, between 2131230952 and 2131230954.
   */
  public static final int shape_30fed8e1_shop_coupon;

  public static final int shape_3_blue = 2131230954;

  public static final int shape_3_tvcolor_20 = 2131230955;

  public static final int shape_5_02aab0 = 2131230956;

  public static final int shape_5_02aab0_bg = 2131230957;

  public static final int shape_5_blue_bg = 2131230958;

  public static final int shape_5_gray = 2131230959;

  public static final int shape_5_red = 2131230960;

  public static final int shape_5_white = 2131230961;

  public static final int shape_8_5bfde5 = 2131230962;

  public static final int shape_8_f5 = 2131230963;

  public static final int shape_add_bg = 2131230964;

  public static final int shape_agree_bg = 2131230965;

  public static final int shape_agree_bg2 = 2131230966;

  /**
   * Step of two: shape_agree_bg2 holds 2131230966 and this field holds 2131230968.
   */
  public static final int shape_bian = 2131230968;

  public static final int shape_bian_bg_8 = 2131230969;

  public static final int shape_bottom_5_white = 2131230970;

  public static final int shape_bottom_b_h_line = 2131230971;

  public static final int shape_bottom_w_h_line = 2131230972;

  public static final int shape_bottom_white_8 = 2131230973;

  public static final int shape_cancel = 2131230974;

  public static final int shape_cancel2 = 2131230975;

  public static final int shape_confirm = 2131230976;

  public static final int shape_confirm2 = 2131230977;

  public static final int shape_cursor = 2131230978;

  public static final int shape_dev_unonline = 2131230979;

  public static final int shape_dialog_back = 2131230980;

  public static final int shape_dialog_bg = 2131230981;

  public static final int shape_dian = 2131230982;

  public static final int shape_disagree_bg = 2131230983;

  public static final int shape_dotted_20 = 2131230984;

  public static final int shape_dotted_line = 2131230985;

  public static final int shape_dotted_round = 2131230986;

  public static final int shape_edit_bg = 2131230987;

  public static final int shape_f5f5f5;

  public static final int shape_fe0439_coupon = 2131230989;

  public static final int shape_fed8e1_shop_coupon = 2131230990;

  public static final int shape_gray = 2131230991;

  public static final int shape_grey_cir = 2131230992;

  public static final int shape_head_bg = 2131230993;

  /**
   * Blank final set to 2131230996, three above shape_head_bg at 2131230993, so these neighbours
   * differ by three rather than one.
   */
  public static final int shape_left_16;

  public static final int shape_left_lin = 2131230997;

  /**
   * Blank final set to 2131230998, between shape_left_lin at 2131230997 and 2131230999.
   */
  public static final int shape_linear;

  public static final int shape_login_bt_bg = 2131230999;

  public static final int shape_manager_bg = 2131231000;

  public static final int shape_me_top_bg = 2131231001;

  public static final int shape_new_bg = 2131231002;

  public static final int shape_no_select_item = 2131231003;

  public static final int shape_no_sh = 2131231004;

  public static final int shape_not_renzheng = 2131231005;

  public static final int shape_open_fail = 2131231006;

  public static final int shape_open_suc = 2131231007;

  public static final int shape_pt_hint_bg = 2131231008;

  public static final int shape_renzheng = 2131231009;

  public static final int shape_role_family = 2131231010;

  public static final int shape_role_owner = 2131231011;

  public static final int shape_role_property = 2131231012;

  public static final int shape_role_tenant = 2131231013;

  public static final int shape_round = 2131231014;

  public static final int shape_select_dian = 2131231015;

  public static final int shape_select_item = 2131231016;

  public static final int shape_select_photo = 2131231017;

  /**
   * Step of two: shape_select_photo holds 2131231017 and this field holds 2131231019.
   */
  public static final int shape_sh_fail = 2131231019;

  public static final int shape_sh_pass = 2131231020;

  public static final int shape_small_tag_bg = 2131231021;

  public static final int shape_tab_bg = 2131231022;

  public static final int shape_tag_bg = 2131231023;

  public static final int shape_top_10_white = 2131231024;

  public static final int shape_top_line = 2131231025;

  /**
   * Step of two from shape_top_line at 2131231025 to 2131231027 here.
   */
  public static final int shape_visitor_expired = 2131231027;

  public static final int shape_visitor_notused = 2131231028;

  public static final int shape_visitor_remove = 2131231029;

  public static final int shape_visitor_used = 2131231030;

  public static final int shape_white = 2131231031;

  public static final int shape_white_10 = 2131231032;

  public static final int shape_white_18 = 2131231033;

  /**
   * Comes after shape_white_18 because the character 1 sorts before 8, so the three sized white
   * entries hold 2131231032, 2131231033 and 2131231034 in the order 10, 18, 8.
   */
  public static final int shape_white_8 = 2131231034;

  public static final int shape_white_bottom_8 = 2131231035;

  public static final int shape_white_top_8 = 2131231036;

  public static final int shape_work_bg = 2131231037;

  public static final int shape_work_left1 = 2131231038;

  public static final int shape_work_left2 = 2131231039;

  public static final int switch_track_check = 2131231040;

  public static final int switch_track_default = 2131231041;

  public static final int switch_track_select = 2131231042;

  public static final int tooltip_frame_dark = 2131231043;

  public static final int tooltip_frame_light = 2131231044;

  public static final int utils_toast_bg = 2131231045;

  public static final int zxl_torch_off = 2131231046;

  public static final int zxl_torch_on = 2131231047;

  /**
   * Last and highest value. From 2131230727 to 2131231048 there are 322 values, and the class
   * declares 312 fields, so the steps above one leave ten values in that span that belong to no
   * field here.
   */
  public static final int zxl_torch_selector = 2131231048;

  static {
    // Runs once during class initialization and gives each of the eleven blank finals its only
    // assignment; leaving one out or assigning one twice would not compile. Fields set here are
    // not constant variables, so javac cannot copy their values into other classes, each outside
    // read loads the field and can trigger this block first, and they cannot appear as switch case
    // labels.
    gradual_20_ff5e1f = 2131230839;
    gradual_small_group_text = 2131230852;
    shape_15_05fe0439 = 2131230928;
    shape_15_f2f2f2 = 2131230932;
    shape_15_stroke_f5f5f5 = 2131230937;
    shape_15_stroke_fe0349 = 2131230938;
    shape_2_02aab0 = 2131230946;
    shape_30fed8e1_shop_coupon = 2131230953;
    // Assignments here follow declaration order, but nothing in this block reads these fields, so
    // reordering the lines would change no value.
    shape_f5f5f5 = 2131230988;
    shape_left_16 = 2131230996;
    shape_linear = 2131230998;
  }
}
