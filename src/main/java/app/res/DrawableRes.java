/*
 * Holds drawable ids as public static final int fields that code reads by name, such as
 * DrawableRes.shape_white. There are no methods and no mutable state, so no call order needs to be
 * kept. Every value is a hex literal whose high half is 0x7f08, and the values rise strictly in
 * declaration order. That order follows the character codes of the field names, so where a field
 * lands decides its id. Most ids are exactly one above the field before them, but a few steps are
 * 2 or 3.
 */
package app.res;

/**
 * Drawable resource ids.
 */

public final class DrawableRes {
  /**
   * 0x7f080007 is 2131230727 in decimal: 0x7f000000 gives 2130706432, 0x00080000 adds 524288, and
   * then 7 is added. The top id is 0x7f080148 (2131231048), so every value here is a positive int
   * below Integer.MAX_VALUE (2147483647). Comparing or sorting these ids as signed ints therefore
   * gives the same order as their hex form.
   */
  public static final int abc_ab_share_pack_mtrl_alpha=0x7f080007;

  /**
   * Starting at 0x7f080007, each field is one above the one before it, so this one is 0x7f080008.
   * The run has no break down to selector_confirm_bt at 0x7f0800b6, so within it the k-th field
   * has the id 0x7f080007 + k - 1.
   */
  public static final int abc_action_bar_item_background_material=0x7f080008;

  public static final int abc_btn_borderless_material=0x7f080009;

  public static final int abc_btn_check_material=0x7f08000a;

  public static final int abc_btn_check_material_anim=0x7f08000b;

  /**
   * abc_btn_check_to_on_mtrl_000 and abc_btn_check_to_on_mtrl_015 sit one apart, at 0x7f08000c and
   * 0x7f08000d, though their suffixes differ by 15. The distance between two ids comes from their
   * places in the list, not from the numbers in their names.
   */
  public static final int abc_btn_check_to_on_mtrl_000=0x7f08000c;

  public static final int abc_btn_check_to_on_mtrl_015=0x7f08000d;

  public static final int abc_btn_colored_material=0x7f08000e;

  public static final int abc_btn_default_mtrl_shape=0x7f08000f;

  public static final int abc_btn_radio_material=0x7f080010;

  public static final int abc_btn_radio_material_anim=0x7f080011;

  public static final int abc_btn_radio_to_on_mtrl_000=0x7f080012;

  public static final int abc_btn_radio_to_on_mtrl_015=0x7f080013;

  public static final int abc_btn_switch_to_on_mtrl_00001=0x7f080014;

  public static final int abc_btn_switch_to_on_mtrl_00012=0x7f080015;

  public static final int abc_cab_background_internal_bg=0x7f080016;

  public static final int abc_cab_background_top_material=0x7f080017;

  public static final int abc_cab_background_top_mtrl_alpha=0x7f080018;

  public static final int abc_control_background_material=0x7f080019;

  public static final int abc_dialog_material_background=0x7f08001a;

  public static final int abc_edit_text_material=0x7f08001b;

  public static final int abc_ic_ab_back_material=0x7f08001c;

  public static final int abc_ic_arrow_drop_right_black_24dp=0x7f08001d;

  public static final int abc_ic_clear_material=0x7f08001e;

  public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f08001f;

  public static final int abc_ic_go_search_api_material=0x7f080020;

  public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f080021;

  public static final int abc_ic_menu_cut_mtrl_alpha=0x7f080022;

  public static final int abc_ic_menu_overflow_material=0x7f080023;

  public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f080024;

  public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f080025;

  public static final int abc_ic_menu_share_mtrl_alpha=0x7f080026;

  public static final int abc_ic_search_api_material=0x7f080027;

  /**
   * The three full-star sizes take the consecutive ids 0x7f080028 to 0x7f08002a. The half-star set
   * follows at 0x7f08002b to 0x7f08002d because "black" sorts before "half" by character code.
   */
  public static final int abc_ic_star_black_16dp=0x7f080028;

  public static final int abc_ic_star_black_36dp=0x7f080029;

  public static final int abc_ic_star_black_48dp=0x7f08002a;

  public static final int abc_ic_star_half_black_16dp=0x7f08002b;

  public static final int abc_ic_star_half_black_36dp=0x7f08002c;

  public static final int abc_ic_star_half_black_48dp=0x7f08002d;

  public static final int abc_ic_voice_search_api_material=0x7f08002e;

  public static final int abc_item_background_holo_dark=0x7f08002f;

  public static final int abc_item_background_holo_light=0x7f080030;

  public static final int abc_list_divider_material=0x7f080031;

  public static final int abc_list_divider_mtrl_alpha=0x7f080032;

  public static final int abc_list_focused_holo=0x7f080033;

  public static final int abc_list_longpressed_holo=0x7f080034;

  public static final int abc_list_pressed_holo_dark=0x7f080035;

  public static final int abc_list_pressed_holo_light=0x7f080036;

  /**
   * Each field here is a constant variable, so javac writes its value straight into any class that
   * reads it, with no field access at run time. If an id here changes, classes compiled against
   * the old value keep using it until they are rebuilt.
   */
  public static final int abc_list_selector_background_transition_holo_dark=0x7f080037;

  public static final int abc_list_selector_background_transition_holo_light=0x7f080038;

  public static final int abc_list_selector_disabled_holo_dark=0x7f080039;

  public static final int abc_list_selector_disabled_holo_light=0x7f08003a;

  public static final int abc_list_selector_holo_dark=0x7f08003b;

  public static final int abc_list_selector_holo_light=0x7f08003c;

  public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f08003d;

  public static final int abc_popup_background_mtrl_mult=0x7f08003e;

  public static final int abc_ratingbar_indicator_material=0x7f08003f;

  public static final int abc_ratingbar_material=0x7f080040;

  public static final int abc_ratingbar_small_material=0x7f080041;

  public static final int abc_scrubber_control_off_mtrl_alpha=0x7f080042;

  public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f080043;

  public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f080044;

  public static final int abc_scrubber_primary_mtrl_alpha=0x7f080045;

  public static final int abc_scrubber_track_mtrl_alpha=0x7f080046;

  public static final int abc_seekbar_thumb_material=0x7f080047;

  public static final int abc_seekbar_tick_mark_material=0x7f080048;

  public static final int abc_seekbar_track_material=0x7f080049;

  public static final int abc_spinner_mtrl_am_alpha=0x7f08004a;

  public static final int abc_spinner_textfield_background_material=0x7f08004b;

  public static final int abc_switch_thumb_material=0x7f08004c;

  public static final int abc_switch_track_mtrl_alpha=0x7f08004d;

  public static final int abc_tab_indicator_material=0x7f08004e;

  public static final int abc_tab_indicator_mtrl_alpha=0x7f08004f;

  public static final int abc_text_cursor_material=0x7f080050;

  public static final int abc_text_select_handle_left_mtrl_dark=0x7f080051;

  public static final int abc_text_select_handle_left_mtrl_light=0x7f080052;

  public static final int abc_text_select_handle_middle_mtrl_dark=0x7f080053;

  public static final int abc_text_select_handle_middle_mtrl_light=0x7f080054;

  public static final int abc_text_select_handle_right_mtrl_dark=0x7f080055;

  public static final int abc_text_select_handle_right_mtrl_light=0x7f080056;

  /**
   * abc_textfield_activated_mtrl_alpha (0x7f080057) follows
   * abc_text_select_handle_right_mtrl_light (0x7f080056) because '_' has a lower character code
   * than 'f'. As a result, every abc_text_* name gets a smaller id than every abc_textfield_*
   * name.
   */
  public static final int abc_textfield_activated_mtrl_alpha=0x7f080057;

  public static final int abc_textfield_default_mtrl_alpha=0x7f080058;

  public static final int abc_textfield_search_activated_mtrl_alpha=0x7f080059;

  public static final int abc_textfield_search_default_mtrl_alpha=0x7f08005a;

  public static final int abc_textfield_search_material=0x7f08005b;

  /**
   * Because these are compile-time constants, any of them can serve as a case label in a switch on
   * an int. A switch over any set of them compiles without duplicate-label errors, since the
   * values strictly rise from one field to the next and no two are equal.
   */
  public static final int abc_vector_test=0x7f08005c;

  public static final int avd_hide_password=0x7f08005d;

  public static final int avd_show_password=0x7f08005e;

  public static final int bg_edittext=0x7f08005f;

  public static final int bg_seek_bar=0x7f080060;

  public static final int btn_checkbox_checked_mtrl=0x7f080061;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=0x7f080062;

  public static final int btn_checkbox_unchecked_mtrl=0x7f080063;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=0x7f080064;

  public static final int btn_radio_off_mtrl=0x7f080065;

  public static final int btn_radio_off_to_on_mtrl_animation=0x7f080066;

  public static final int btn_radio_on_mtrl=0x7f080067;

  public static final int btn_radio_on_to_off_mtrl_animation=0x7f080068;

  public static final int design_bottom_navigation_item_background=0x7f080069;

  public static final int design_fab_background=0x7f08006a;

  public static final int design_ic_visibility=0x7f08006b;

  public static final int design_ic_visibility_off=0x7f08006c;

  public static final int design_password_eye=0x7f08006d;

  public static final int design_snackbar_background=0x7f08006e;

  public static final int dialog_bg_shape=0x7f08006f;

  public static final int dialog_bt_shape=0x7f080070;

  public static final int dialog_bt_shape10=0x7f080071;

  public static final int dialog_progress_bg=0x7f080072;

  public static final int dialog_progress_round=0x7f080073;

  public static final int dialog_top_shape=0x7f080074;

  public static final int dialog_top_shape_10=0x7f080075;

  public static final int gradual_20_fecf16=0x7f080076;

  public static final int gradual_20_ff5e1f=0x7f080077;

  public static final int gradual_browse_records=0x7f080078;

  public static final int gradual_call_record_e3ffff=0x7f080079;

  public static final int gradual_call_record_f2f2f2=0x7f08007a;

  public static final int gradual_call_record_ffebef=0x7f08007b;

  public static final int gradual_fecf16=0x7f08007c;

  public static final int gradual_line_bottom_top=0x7f08007d;

  public static final int gradual_line_top_bottom=0x7f08007e;

  public static final int gradual_right_12_ff5e1f=0x7f08007f;

  public static final int gradual_right_20_ff5e1f=0x7f080080;

  public static final int gradual_shop_bush_buy=0x7f080081;

  public static final int gradual_shop_search=0x7f080082;

  public static final int gradual_shop_special_offer=0x7f080083;

  public static final int gradual_small_group_text=0x7f080084;

  public static final int ic_arrow_drop_down_white_24dp=0x7f080085;

  public static final int ic_check_white_18dp=0x7f080086;

  public static final int ic_empty_dracula=0x7f080087;

  public static final int ic_empty_zhihu=0x7f080088;

  public static final int ic_gif=0x7f080089;

  public static final int ic_launcher_background=0x7f08008a;

  public static final int ic_launcher_foreground=0x7f08008b;

  public static final int ic_mtrl_chip_checked_black=0x7f08008c;

  public static final int ic_mtrl_chip_checked_circle=0x7f08008d;

  public static final int ic_mtrl_chip_close_circle=0x7f08008e;

  public static final int ic_photo_camera_white_24dp=0x7f08008f;

  public static final int ic_play_circle_outline_white_48dp=0x7f080090;

  public static final int ic_preview_radio_off=0x7f080091;

  public static final int ic_preview_radio_on=0x7f080092;

  /**
   * Frames are ordered by the text of their names, not by the number in the name. img_progress1 is
   * 0x7f080093, img_progress10 to img_progress12 follow at 0x7f080094 to 0x7f080096, and
   * img_progress2 comes only at 0x7f080097. So img_progress1 + 1 equals img_progress10, and
   * stepping through frames 1 to 12 needs the names listed one by one rather than arithmetic on
   * ids.
   */
  public static final int img_progress1=0x7f080093;

  public static final int img_progress10=0x7f080094;

  public static final int img_progress11=0x7f080095;

  public static final int img_progress12=0x7f080096;

  public static final int img_progress2=0x7f080097;

  public static final int img_progress3=0x7f080098;

  public static final int img_progress4=0x7f080099;

  public static final int img_progress5=0x7f08009a;

  public static final int img_progress6=0x7f08009b;

  public static final int img_progress7=0x7f08009c;

  public static final int img_progress8=0x7f08009d;

  public static final int img_progress9=0x7f08009e;

  public static final int img_shop_today_bg=0x7f08009f;

  public static final int mtrl_snackbar_background=0x7f0800a0;

  public static final int mtrl_tabs_default_indicator=0x7f0800a1;

  public static final int navigation_empty_icon=0x7f0800a2;

  public static final int notification_action_background=0x7f0800a3;

  public static final int notification_bg=0x7f0800a4;

  public static final int notification_bg_low=0x7f0800a5;

  public static final int notification_bg_low_normal=0x7f0800a6;

  public static final int notification_bg_low_pressed=0x7f0800a7;

  public static final int notification_bg_normal=0x7f0800a8;

  public static final int notification_bg_normal_pressed=0x7f0800a9;

  public static final int notification_icon_background=0x7f0800aa;

  public static final int notification_template_icon_bg=0x7f0800ab;

  public static final int notification_template_icon_low_bg=0x7f0800ac;

  public static final int notification_tile_bg=0x7f0800ad;

  public static final int notify_panel_notification_icon_bg=0x7f0800ae;

  public static final int progress_drawable=0x7f0800af;

  public static final int select_id=0x7f0800b0;

  public static final int select_product_sku=0x7f0800b1;

  public static final int selecter_confirm=0x7f0800b2;

  public static final int selector_cancel_bt=0x7f0800b3;

  public static final int selector_cart_check=0x7f0800b4;

  public static final int selector_checkbox_bg=0x7f0800b5;

  public static final int selector_confirm_bt=0x7f0800b6;

  /**
   * The unbroken run ends here: selector_confirm_bt is 0x7f0800b6 and this field is 0x7f0800b8, so
   * 0x7f0800b7 belongs to no field. Across the class, 312 fields span 0x7f080007 to 0x7f080148, a
   * range of 322 values, so 10 values in that range match no field. A reverse lookup from id to
   * name has to allow for these.
   */
  public static final int selector_invoice_check_bg=0x7f0800b8;

  public static final int selector_invoice_check_text=0x7f0800b9;

  public static final int selector_login_button=0x7f0800ba;

  /**
   * selector_login_button is 0x7f0800ba and this field is 0x7f0800bc, which skips 0x7f0800bb, the
   * second of the ten unmatched values.
   */
  public static final int selector_pickerview_btn=0x7f0800bc;

  public static final int selector_psd_icon=0x7f0800bd;

  public static final int selector_radiob_textcolor=0x7f0800be;

  public static final int selector_score_bad=0x7f0800bf;

  public static final int selector_score_good=0x7f0800c0;

  public static final int selector_score_nor=0x7f0800c1;

  public static final int selector_score_textcolor=0x7f0800c2;

  public static final int selector_server_bg=0x7f0800c3;

  /**
   * 0x7f0800c4 lies between selector_server_bg (0x7f0800c3) and this field (0x7f0800c5) and
   * matches no field, making it the third of the ten.
   */
  public static final int selector_server_text_color=0x7f0800c5;

  /**
   * Here the step is 3, from 0x7f0800c5 to 0x7f0800c8, which leaves 0x7f0800c6 and 0x7f0800c7
   * unmatched, the fourth and fifth of the ten.
   */
  public static final int selector_user_bg=0x7f0800c8;

  public static final int selector_user_tvcolor=0x7f0800c9;

  public static final int selector_work_bottom_bg=0x7f0800ca;

  public static final int selector_work_bottom_textcolor=0x7f0800cb;

  public static final int selector_work_left=0x7f0800cc;

  public static final int selector_work_time=0x7f0800cd;

  public static final int shape_10_f2f2f2=0x7f0800ce;

  public static final int shape_15_02aab0=0x7f0800cf;

  public static final int shape_15_05fe0439=0x7f0800d0;

  public static final int shape_15_17bab9_70=0x7f0800d1;

  public static final int shape_15_auditing=0x7f0800d2;

  public static final int shape_15_black40=0x7f0800d3;

  public static final int shape_15_f2f2f2=0x7f0800d4;

  public static final int shape_15_f6f7f7=0x7f0800d5;

  public static final int shape_15_fe0439=0x7f0800d6;

  public static final int shape_15_gray=0x7f0800d7;

  public static final int shape_15_noface=0x7f0800d8;

  public static final int shape_15_stroke_f5f5f5=0x7f0800d9;

  public static final int shape_15_stroke_fe0349=0x7f0800da;

  public static final int shape_18_16b5b4=0x7f0800db;

  public static final int shape_20_f2f2f2=0x7f0800dc;

  public static final int shape_25_02d158=0x7f0800dd;

  public static final int shape_25_ff4545=0x7f0800de;

  public static final int shape_26_17bab9=0x7f0800df;

  public static final int shape_26_f3f7f7_bg=0x7f0800e0;

  public static final int shape_26_gray=0x7f0800e1;

  /**
   * shape_26_gray (0x7f0800e1) comes before shape_2_02aab0 (0x7f0800e2) because the digit '6' has
   * a lower character code than '_'. Since ordering is by character code, shape_2_* follows
   * shape_26_* and shape_3_* follows shape_30*, rather than sitting in numeric order.
   */
  public static final int shape_2_02aab0=0x7f0800e2;

  public static final int shape_2_f2f2f2=0x7f0800e3;

  public static final int shape_2_fe0349=0x7f0800e4;

  public static final int shape_2_stroke_02aab0=0x7f0800e5;

  public static final int shape_2_stroke_f5f5f5=0x7f0800e6;

  public static final int shape_2_stroke_fe0349_solid_60fe0349=0x7f0800e7;

  public static final int shape_30_white=0x7f0800e8;

  public static final int shape_30fed8e1_shop_coupon=0x7f0800e9;

  public static final int shape_3_blue=0x7f0800ea;

  public static final int shape_3_tvcolor_20=0x7f0800eb;

  public static final int shape_5_02aab0=0x7f0800ec;

  public static final int shape_5_02aab0_bg=0x7f0800ed;

  public static final int shape_5_blue_bg=0x7f0800ee;

  public static final int shape_5_gray=0x7f0800ef;

  public static final int shape_5_red=0x7f0800f0;

  public static final int shape_5_white=0x7f0800f1;

  public static final int shape_8_5bfde5=0x7f0800f2;

  public static final int shape_8_f5=0x7f0800f3;

  public static final int shape_add_bg=0x7f0800f4;

  public static final int shape_agree_bg=0x7f0800f5;

  public static final int shape_agree_bg2=0x7f0800f6;

  /**
   * shape_agree_bg2 is 0x7f0800f6 and shape_bian is 0x7f0800f8, so 0x7f0800f7 is the sixth
   * unmatched value.
   */
  public static final int shape_bian=0x7f0800f8;

  public static final int shape_bian_bg_8=0x7f0800f9;

  public static final int shape_bottom_5_white=0x7f0800fa;

  public static final int shape_bottom_b_h_line=0x7f0800fb;

  public static final int shape_bottom_w_h_line=0x7f0800fc;

  public static final int shape_bottom_white_8=0x7f0800fd;

  public static final int shape_cancel=0x7f0800fe;

  public static final int shape_cancel2=0x7f0800ff;

  public static final int shape_confirm=0x7f080100;

  public static final int shape_confirm2=0x7f080101;

  public static final int shape_cursor=0x7f080102;

  public static final int shape_dev_unonline=0x7f080103;

  public static final int shape_dialog_back=0x7f080104;

  public static final int shape_dialog_bg=0x7f080105;

  public static final int shape_dian=0x7f080106;

  public static final int shape_disagree_bg=0x7f080107;

  public static final int shape_dotted_20=0x7f080108;

  public static final int shape_dotted_line=0x7f080109;

  public static final int shape_dotted_round=0x7f08010a;

  public static final int shape_edit_bg=0x7f08010b;

  public static final int shape_f5f5f5=0x7f08010c;

  public static final int shape_fe0439_coupon=0x7f08010d;

  public static final int shape_fed8e1_shop_coupon=0x7f08010e;

  public static final int shape_gray=0x7f08010f;

  public static final int shape_grey_cir=0x7f080110;

  public static final int shape_head_bg=0x7f080111;

  /**
   * The previous id, shape_head_bg, is 0x7f080111 and this one is 0x7f080114. That step of 3
   * leaves 0x7f080112 and 0x7f080113 unmatched, the seventh and eighth.
   */
  public static final int shape_left_16=0x7f080114;

  public static final int shape_left_lin=0x7f080115;

  public static final int shape_linear=0x7f080116;

  public static final int shape_login_bt_bg=0x7f080117;

  public static final int shape_manager_bg=0x7f080118;

  public static final int shape_me_top_bg=0x7f080119;

  public static final int shape_new_bg=0x7f08011a;

  public static final int shape_no_select_item=0x7f08011b;

  public static final int shape_no_sh=0x7f08011c;

  public static final int shape_not_renzheng=0x7f08011d;

  public static final int shape_open_fail=0x7f08011e;

  public static final int shape_open_suc=0x7f08011f;

  public static final int shape_pt_hint_bg=0x7f080120;

  public static final int shape_renzheng=0x7f080121;

  public static final int shape_role_family=0x7f080122;

  public static final int shape_role_owner=0x7f080123;

  public static final int shape_role_property=0x7f080124;

  public static final int shape_role_tenant=0x7f080125;

  public static final int shape_round=0x7f080126;

  public static final int shape_select_dian=0x7f080127;

  public static final int shape_select_item=0x7f080128;

  public static final int shape_select_photo=0x7f080129;

  /**
   * shape_select_photo is 0x7f080129 and shape_sh_fail is 0x7f08012b, so 0x7f08012a is the ninth
   * unmatched value.
   */
  public static final int shape_sh_fail=0x7f08012b;

  public static final int shape_sh_pass=0x7f08012c;

  public static final int shape_small_tag_bg=0x7f08012d;

  public static final int shape_tab_bg=0x7f08012e;

  public static final int shape_tag_bg=0x7f08012f;

  public static final int shape_top_10_white=0x7f080130;

  public static final int shape_top_line=0x7f080131;

  /**
   * shape_top_line is 0x7f080131 and this field is 0x7f080133, so 0x7f080132 is the tenth and last
   * unmatched value. From here to the end of the class the ids run by ones: 22 fields cover
   * 0x7f080133 to 0x7f080148.
   */
  public static final int shape_visitor_expired=0x7f080133;

  public static final int shape_visitor_notused=0x7f080134;

  public static final int shape_visitor_remove=0x7f080135;

  public static final int shape_visitor_used=0x7f080136;

  /**
   * shape_white at 0x7f080137 precedes shape_white_10 at 0x7f080138 because a name that is a
   * prefix of another sorts first.
   */
  public static final int shape_white=0x7f080137;

  public static final int shape_white_10=0x7f080138;

  public static final int shape_white_18=0x7f080139;

  public static final int shape_white_8=0x7f08013a;

  public static final int shape_white_bottom_8=0x7f08013b;

  public static final int shape_white_top_8=0x7f08013c;

  public static final int shape_work_bg=0x7f08013d;

  public static final int shape_work_left1=0x7f08013e;

  public static final int shape_work_left2=0x7f08013f;

  public static final int switch_track_check=0x7f080140;

  public static final int switch_track_default=0x7f080141;

  public static final int switch_track_select=0x7f080142;

  public static final int tooltip_frame_dark=0x7f080143;

  public static final int tooltip_frame_light=0x7f080144;

  public static final int utils_toast_bg=0x7f080145;

  public static final int zxl_torch_off=0x7f080146;

  public static final int zxl_torch_on=0x7f080147;

  /**
   * This is the highest id in the class, 0x7f080148, or 2131231048 in decimal. 0x7f080148 minus
   * 0x7f080007 is 0x141, or 321, so 322 values lie between the first and last ids inclusive, and
   * 312 of them belong to fields.
   */
  public static final int zxl_torch_selector=0x7f080148;
}
