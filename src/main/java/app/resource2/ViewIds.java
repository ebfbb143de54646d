/*
 * Maps names to int identifiers through public static final fields, with no methods or instance
 * state. Most fields are compile-time constants set in their declarations. The rest are blank
 * finals, each assigned once in its own static block. Those get the same kind of value at run
 * time, but cannot be switch case labels or annotation values, and callers read them after the
 * class initializes rather than having them inlined. Every value lies between 0x7f090003 and
 * 0x7f0904f9 and rises with the ASCII order of the field name, so no two fields share a value. The
 * values are not contiguous, so one id cannot be derived from another by arithmetic.
 */
package app.resource2;

/**
 * Resource ids of views.
 */
public final class ViewIds {

    /**
     * Names that start with an uppercase letter come first because uppercase sorts before
     * lowercase in ASCII. The values 0x7f090005, 0x7f090007, 0x7f090008 and 0x7f090009 are
     * skipped, so gaps start at the bottom of the table.
     */
    public static final int FixedBehind = 0x7f090003;
    public static final int FixedFront = 0x7f090004;
    public static final int MatchLayout = 0x7f090006;
    public static final int Scale = 0x7f09000a;
    public static final int Translate = 0x7f09000b;
    /**
     * The 32 custom action ids fill 0x7f09000d to 0x7f09002c without a gap, but in string order of
     * the suffix. For example, _0 plus 2 gives 0x7f09000f, which is _10, not _2, so look each one
     * up by name instead of computing it from an index.
     */
    public static final int accessibility_action_clickable_span = 0x7f09000c;
    public static final int accessibility_custom_action_0 = 0x7f09000d;
    public static final int accessibility_custom_action_1 = 0x7f09000e;
    public static final int accessibility_custom_action_10 = 0x7f09000f;
    public static final int accessibility_custom_action_11 = 0x7f090010;
    public static final int accessibility_custom_action_12 = 0x7f090011;
    public static final int accessibility_custom_action_13 = 0x7f090012;
    public static final int accessibility_custom_action_14 = 0x7f090013;
    public static final int accessibility_custom_action_15 = 0x7f090014;
    public static final int accessibility_custom_action_16 = 0x7f090015;
    public static final int accessibility_custom_action_17 = 0x7f090016;
    public static final int accessibility_custom_action_18 = 0x7f090017;
    public static final int accessibility_custom_action_19 = 0x7f090018;
    public static final int accessibility_custom_action_2 = 0x7f090019;
    public static final int accessibility_custom_action_20 = 0x7f09001a;
    public static final int accessibility_custom_action_21 = 0x7f09001b;
    public static final int accessibility_custom_action_22 = 0x7f09001c;
    public static final int accessibility_custom_action_23 = 0x7f09001d;
    public static final int accessibility_custom_action_24 = 0x7f09001e;
    public static final int accessibility_custom_action_25 = 0x7f09001f;
    public static final int accessibility_custom_action_26 = 0x7f090020;
    public static final int accessibility_custom_action_27 = 0x7f090021;
    public static final int accessibility_custom_action_28 = 0x7f090022;
    public static final int accessibility_custom_action_29 = 0x7f090023;
    public static final int accessibility_custom_action_3 = 0x7f090024;
    public static final int accessibility_custom_action_30 = 0x7f090025;
    public static final int accessibility_custom_action_31 = 0x7f090026;
    public static final int accessibility_custom_action_4 = 0x7f090027;
    public static final int accessibility_custom_action_5 = 0x7f090028;
    public static final int accessibility_custom_action_6 = 0x7f090029;
    public static final int accessibility_custom_action_7 = 0x7f09002a;
    public static final int accessibility_custom_action_8 = 0x7f09002b;
    public static final int accessibility_custom_action_9 = 0x7f09002c;
    /**
     * The run above ends at 0x7f09002c and this is 0x7f09002e, so 0x7f09002d is skipped. The digit
     * '0' sorts before '_', which places action0 ahead of action_bar.
     */
    public static final int action0 = 0x7f09002e;
    public static final int action_bar = 0x7f09002f;
    public static final int action_bar_activity_content = 0x7f090030;
    public static final int action_bar_container = 0x7f090031;
    public static final int action_bar_root = 0x7f090032;
    public static final int action_bar_spinner = 0x7f090033;
    public static final int action_bar_subtitle = 0x7f090034;
    public static final int action_bar_title = 0x7f090035;
    public static final int action_container = 0x7f090036;
    public static final int action_context_bar = 0x7f090037;
    public static final int action_divider = 0x7f090038;
    public static final int action_image = 0x7f090039;
    public static final int action_menu_divider = 0x7f09003a;
    public static final int action_menu_presenter = 0x7f09003b;
    public static final int action_mode_bar = 0x7f09003c;
    public static final int action_mode_bar_stub = 0x7f09003d;
    public static final int action_mode_close_button = 0x7f09003e;
    public static final int action_text = 0x7f09003f;
    public static final int actions = 0x7f090040;
    public static final int activity_chooser_view_content = 0x7f090041;
    public static final int add = 0x7f090042;
    public static final int addDoorTitle = 0x7f090043;
    public static final int album_cover = 0x7f090047;
    public static final int album_media_count = 0x7f090048;
    public static final int album_name = 0x7f090049;
    public static final int alertTitle = 0x7f09004a;
    public static final int always = 0x7f09004c;
    public static final int async = 0x7f09004e;
    public static final int auto = 0x7f09004f;
    public static final int baseWeb = 0x7f090052;
    public static final int beginning = 0x7f090053;
    public static final int blocking = 0x7f090055;
    public static final int bottom = 0x7f090056;
    public static final int bottom_toolbar = 0x7f090057;
    public static final int btConfirm = 0x7f09005b;
    public static final int btDelete = 0x7f09005c;
    /**
     * btFunOne is declared without an initializer, so it is not a constant variable. The static
     * block below must assign it exactly once or the class does not compile. Its value,
     * 2131296350, is 0x7f09005e, which lands between btDelete at 0x7f09005c and btSubmit.
     */
    public static final int btFunOne;

    static {
        // Static blocks run in textual order when the class first initializes. Reading btFunOne
        // from another class triggers that initialization, whereas a constant such as btDelete is
        // resolved at compile time and copied into the caller.
        btFunOne = 2131296350;
    }

    /**
     * 2131296357 is 0x7f090065, which keeps the ascending order after btFunOne's 0x7f09005e.
     */
    public static final int btSubmit;

    static {
        btSubmit = 2131296357;
    }

    /**
     * 2131296358 is 0x7f090066, directly after btSubmit. btSuc sorts before bt_cancel at
     * 0x7f090068 because 'S' precedes '_'.
     */
    public static final int btSuc;

    static {
        btSuc = 2131296358;
    }

    /**
     * bt_cancel precedes btnCancel at 0x7f09006d because '_' sorts before lowercase 'n'.
     */
    public static final int bt_cancel = 0x7f090068;
    public static final int bt_confirm = 0x7f090069;
    public static final int btnCancel = 0x7f09006d;
    public static final int btnSubmit = 0x7f09006e;
    public static final int buttonPanel = 0x7f090072;
    public static final int button_apply = 0x7f090074;
    public static final int button_back = 0x7f090075;
    public static final int button_preview = 0x7f090079;
    public static final int cancel_action = 0x7f09007a;
    public static final int center = 0x7f09007b;
    public static final int checkSelect = 0x7f090084;
    public static final int check_view = 0x7f09008a;
    public static final int checkbox = 0x7f09008b;
    public static final int checked = 0x7f09008c;
    public static final int chronometer = 0x7f09008d;
    public static final int collapseActionView = 0x7f090091;
    public static final int conAddSuc = 0x7f090097;
    public static final int conBottom = 0x7f090099;
    public static final int conCardNum = 0x7f09009a;
    /**
     * 2131296418 is 0x7f0900a2, which sits between conCardNum at 0x7f09009a and conGroup at
     * 0x7f0900a6. Being a blank final, it cannot be used as a case label, while both of its
     * neighbours can.
     */
    public static final int conEndTime;

    static {
        conEndTime = 2131296418;
    }

    public static final int conGroup = 0x7f0900a6;
    /**
     * 2131296423 is 0x7f0900a7, one above the constant conGroup.
     */
    public static final int conHaveInfo;

    static {
        conHaveInfo = 2131296423;
    }

    /**
     * 2131296430 is 0x7f0900ae, directly below conMemberTitle at 0x7f0900af.
     */
    public static final int conMember;

    static {
        conMember = 2131296430;
    }

    public static final int conMemberTitle = 0x7f0900af;
    /**
     * 2131296436 is 0x7f0900b4. conOther below it is 2131296439, or 0x7f0900b7, which stays under
     * conPhone at 0x7f0900b9.
     */
    public static final int conNoInfo;

    static {
        conNoInfo = 2131296436;
    }

    public static final int conOther;

    static {
        conOther = 2131296439;
    }

    public static final int conPhone = 0x7f0900b9;
    public static final int conRealName = 0x7f0900bb;
    /**
     * 2131296445 is 0x7f0900bd, two above conRealName at 0x7f0900bb.
     */
    public static final int conRelation;

    static {
        conRelation = 2131296445;
    }

    /**
     * 2131296450 is 0x7f0900c2, which keeps it below conTitle at 0x7f0900c5.
     */
    public static final int conStartTime;

    static {
        conStartTime = 2131296450;
    }

    public static final int conTitle = 0x7f0900c5;
    public static final int conTop = 0x7f0900c6;
    /**
     * 2131296456 is 0x7f0900c8. conUName and conUPhone follow at 0x7f0900c9 and 0x7f0900ca, and
     * conUserInfo comes after them at 0x7f0900cc because 'P' sorts before 's'.
     */
    public static final int conType;

    static {
        conType = 2131296456;
    }

    public static final int conUName;

    static {
        conUName = 2131296457;
    }

    public static final int conUPhone;

    static {
        conUPhone = 2131296458;
    }

    public static final int conUserInfo = 0x7f0900cc;
    /**
     * The three con-Village fields take 0x7f0900cd, 0x7f0900ce and 0x7f0900cf in a row, from
     * 2131296461 through 2131296463.
     */
    public static final int conVillage;

    static {
        conVillage = 2131296461;
    }

    public static final int conVillageNum;

    static {
        conVillageNum = 2131296462;
    }

    public static final int conVillageUnit;

    static {
        conVillageUnit = 2131296463;
    }

    /**
     * container jumps to 0x7f0900de after conVillageUnit because uppercase 'V' sorts before
     * lowercase 't'.
     */
    public static final int container = 0x7f0900de;
    public static final int content = 0x7f0900df;
    public static final int contentPanel = 0x7f0900e0;
    public static final int content_container = 0x7f0900e2;
    public static final int coordinator = 0x7f0900e4;
    public static final int custom = 0x7f0900e5;
    public static final int customPanel = 0x7f0900e6;
    public static final int day = 0x7f0900e7;
    public static final int decode = 0x7f0900e8;
    public static final int decode_failed = 0x7f0900e9;
    public static final int decode_succeeded = 0x7f0900ea;
    public static final int decor_content_parent = 0x7f0900eb;
    public static final int default_activity_button = 0x7f0900ec;
    public static final int design_bottom_sheet = 0x7f0900ee;
    public static final int design_menu_item_action_area = 0x7f0900ef;
    public static final int design_menu_item_action_area_stub = 0x7f0900f0;
    public static final int design_menu_item_text = 0x7f0900f1;
    public static final int design_navigation_view = 0x7f0900f2;
    public static final int dialog_button = 0x7f0900f4;
    public static final int disableHome = 0x7f0900f7;
    public static final int editContnt = 0x7f0900fc;
    /**
     * 2131296510 is 0x7f0900fe and editPhone is 0x7f0900ff. editRealName, 2131296515, is
     * 0x7f090103, so crossing from ff to 100 is just the next step in the same sequence.
     */
    public static final int editName;

    static {
        editName = 2131296510;
    }

    public static final int editPhone;

    static {
        editPhone = 2131296511;
    }

    public static final int editRealName;

    static {
        editRealName = 2131296515;
    }

    public static final int edit_query = 0x7f09010f;
    public static final int empty_view = 0x7f090115;
    public static final int empty_view_content = 0x7f090116;
    public static final int end = 0x7f090117;
    public static final int end_padder = 0x7f090118;
    public static final int entryTitle = 0x7f09011b;
    public static final int expand_activities_button = 0x7f09011d;
    public static final int expanded_menu = 0x7f09011e;
    public static final int fill = 0x7f090120;
    public static final int filled = 0x7f090123;
    public static final int fixed = 0x7f090124;
    public static final int forever = 0x7f090125;
    public static final int ghost_view = 0x7f090126;
    public static final int gif = 0x7f090127;
    public static final int glide_custom_view_target_tag = 0x7f090128;
    public static final int gone = 0x7f090129;
    public static final int grid = 0x7f09012a;
    public static final int group_divider = 0x7f09012f;
    public static final int hint = 0x7f090137;
    public static final int home = 0x7f09013c;
    public static final int homeAsUp = 0x7f09013d;
    public static final int horizontal = 0x7f09013e;
    public static final int hour = 0x7f09013f;
    public static final int icon = 0x7f090141;
    public static final int icon_group = 0x7f090142;
    public static final int ifRoom = 0x7f090143;
    /**
     * 2131296580 is 0x7f090144. It sits before image at 0x7f090145 because 'C' sorts before 'a'.
     */
    public static final int imCancelPhoto;

    static {
        imCancelPhoto = 2131296580;
    }

    public static final int image = 0x7f090145;
    public static final int image_add = 0x7f090146;
    public static final int image_view = 0x7f090147;
    /**
     * 2131296586 is 0x7f09014a. imgEdit below it is 2131296594, or 0x7f090152, just under the
     * constant imgHint at 0x7f090154.
     */
    public static final int imgAddHint;

    static {
        imgAddHint = 2131296586;
    }

    public static final int imgEdit;

    static {
        imgEdit = 2131296594;
    }

    public static final int imgHint = 0x7f090154;
    public static final int imgIcon = 0x7f090155;
    public static final int imgLeft = 0x7f090158;
    public static final int imgNor = 0x7f09015c;
    /**
     * 2131296607 is 0x7f09015f, between imgNor at 0x7f09015c and imgSelect at 0x7f090162.
     */
    public static final int imgPhoto;

    static {
        imgPhoto = 2131296607;
    }

    public static final int imgSelect = 0x7f090162;
    /**
     * imgUserHeadP and imgUserIcon take 0x7f090167 and 0x7f090168, and stay below img_arrow at
     * 0x7f09016c because 'U' precedes '_'.
     */
    public static final int imgUserHeadP;

    static {
        imgUserHeadP = 2131296615;
    }

    public static final int imgUserIcon;

    static {
        imgUserIcon = 2131296616;
    }

    public static final int img_arrow = 0x7f09016c;
    /**
     * The three immersion ids are contiguous from 0x7f090190 to 0x7f090192.
     */
    public static final int immersion_fits_layout_overlap = 0x7f090190;
    public static final int immersion_navigation_bar_view = 0x7f090191;
    public static final int immersion_status_bar_view = 0x7f090192;
    public static final int inAddFace = 0x7f090193;
    public static final int info = 0x7f09019d;
    public static final int info_title = 0x7f09019e;
    public static final int invisible = 0x7f09019f;
    public static final int italic = 0x7f0901a1;
    public static final int item_touch_helper_previous_elevation = 0x7f0901a4;
    public static final int ivBack = 0x7f0901a6;
    public static final int ivTitleRight = 0x7f0901a7;
    public static final int ivTorch = 0x7f0901a8;
    public static final int labeled = 0x7f0901aa;
    public static final int largeLabel = 0x7f0901ab;
    public static final int launch_product_query = 0x7f0901ac;
    public static final int left = 0x7f0901ad;
    /**
     * lin and lin1 through lin4 occupy 0x7f0901b0 to 0x7f0901b4 in a row.
     */
    public static final int lin = 0x7f0901b0;
    public static final int lin1 = 0x7f0901b1;
    public static final int lin2 = 0x7f0901b2;
    public static final int lin3 = 0x7f0901b3;
    public static final int lin4 = 0x7f0901b4;
    /**
     * lin44 (0x7f0901b5) and lin444 (0x7f0901b6) come before lin5 (0x7f0901b7) because of string
     * order. So lin1 plus 4 gives lin44, not lin5.
     */
    public static final int lin44;

    static {
        lin44 = 2131296693;
    }

    public static final int lin444;

    static {
        lin444 = 2131296694;
    }

    public static final int lin5;

    static {
        lin5 = 2131296695;
    }

    public static final int lin6;

    static {
        lin6 = 2131296696;
    }

    public static final int linH = 0x7f0901b9;
    public static final int linV = 0x7f0901bc;
    public static final int line = 0x7f0901f0;
    public static final int line1 = 0x7f0901f1;
    public static final int line3 = 0x7f0901f2;
    public static final int listMode = 0x7f0901f3;
    public static final int list_item = 0x7f0901f4;
    public static final int masked = 0x7f0901f6;
    public static final int media_actions = 0x7f0901f8;
    public static final int media_thumbnail = 0x7f0901f9;
    public static final int message = 0x7f0901fa;
    public static final int middle = 0x7f0901fb;
    public static final int min = 0x7f0901fc;
    public static final int mini = 0x7f0901fd;
    public static final int month = 0x7f0901fe;
    public static final int mtrl_child_content_container = 0x7f0901ff;
    public static final int mtrl_internal_children_alpha_tag = 0x7f090200;
    public static final int multiply = 0x7f090201;
    public static final int navigation_header_container = 0x7f090204;
    public static final int never = 0x7f090206;
    /**
     * 2131296776 is 0x7f090208. no_msg is 2131296781, or 0x7f09020d, and sits before none at
     * 0x7f09020f because '_' sorts before 'n'.
     */
    public static final int noMember;

    static {
        noMember = 2131296776;
    }

    public static final int no_msg;

    static {
        no_msg = 2131296781;
    }

    public static final int none = 0x7f09020f;
    public static final int normal = 0x7f090210;
    public static final int notification_background = 0x7f090212;
    public static final int notification_main_column = 0x7f090213;
    public static final int notification_main_column_container = 0x7f090214;
    public static final int off = 0x7f090215;
    public static final int on = 0x7f090217;
    /**
     * options1 through options3 are consecutive at 0x7f090218 to 0x7f09021a, and optionspicker
     * follows at 0x7f09021b.
     */
    public static final int options1 = 0x7f090218;
    public static final int options2 = 0x7f090219;
    public static final int options3 = 0x7f09021a;
    public static final int optionspicker = 0x7f09021b;
    public static final int original = 0x7f09021d;
    public static final int originalLayout = 0x7f09021e;
    public static final int outline = 0x7f09021f;
    public static final int outmost_container = 0x7f090220;
    public static final int packed = 0x7f090221;
    public static final int pager = 0x7f090222;
    public static final int parallax = 0x7f090223;
    public static final int parent = 0x7f090224;
    public static final int parentPanel = 0x7f090225;
    public static final int parent_matrix = 0x7f090226;
    public static final int pb_load = 0x7f090227;
    public static final int percent = 0x7f090228;
    public static final int pin = 0x7f090229;
    public static final int proTitle = 0x7f09022a;
    public static final int progress_circular = 0x7f09022c;
    public static final int progress_horizontal = 0x7f09022d;
    public static final int quit = 0x7f090232;
    public static final int radio = 0x7f090233;
    /**
     * The four blank-final radio ids are 0x7f09023b, 0x7f090241, 0x7f090242 and 0x7f090245. They
     * fall between the constants radio at 0x7f090233 and rePhoto at 0x7f09024f.
     */
    public static final int radioId;

    static {
        radioId = 2131296827;
    }

    public static final int radioOwner;

    static {
        radioOwner = 2131296833;
    }

    public static final int radioOwnerFamily;

    static {
        radioOwnerFamily = 2131296834;
    }

    public static final int radioTenant;

    static {
        radioTenant = 2131296837;
    }

    public static final int rePhoto = 0x7f09024f;
    /**
     * 2131296856 is 0x7f090258. recycler_info is 2131296886, or 0x7f090276, and precedes
     * recyclerview at 0x7f09027b because '_' sorts before 'v'.
     */
    public static final int recyMemberList;

    static {
        recyMemberList = 2131296856;
    }

    public static final int recycler_info;

    static {
        recycler_info = 2131296886;
    }

    public static final int recyclerview = 0x7f09027b;
    /**
     * 2131296894 is 0x7f09027e, below refuseView at 0x7f090287.
     */
    public static final int refreshCustom;

    static {
        refreshCustom = 2131296894;
    }

    public static final int refuseView = 0x7f090287;
    public static final int relaPhoto = 0x7f09028c;
    public static final int restart_preview = 0x7f090292;
    public static final int return_scan_result = 0x7f090293;
    public static final int right = 0x7f090294;
    public static final int right_icon = 0x7f090295;
    public static final int right_side = 0x7f090296;
    public static final int root = 0x7f090297;
    public static final int rv_topbar = 0x7f090298;
    public static final int save_image_matrix = 0x7f090299;
    public static final int save_non_transition_alpha = 0x7f09029a;
    public static final int save_scale_type = 0x7f09029b;
    public static final int screen = 0x7f09029d;
    public static final int scrollIndicatorDown = 0x7f09029f;
    public static final int scrollIndicatorUp = 0x7f0902a0;
    public static final int scrollView = 0x7f0902a1;
    public static final int scrollView2 = 0x7f0902a2;
    public static final int scrollable = 0x7f0902a3;
    public static final int search_badge = 0x7f0902a5;
    public static final int search_bar = 0x7f0902a6;
    public static final int search_button = 0x7f0902a7;
    public static final int search_close_btn = 0x7f0902a8;
    public static final int search_edit_frame = 0x7f0902a9;
    public static final int search_go_btn = 0x7f0902aa;
    public static final int search_mag_icon = 0x7f0902ab;
    public static final int search_plate = 0x7f0902ac;
    public static final int search_src_text = 0x7f0902ad;
    public static final int search_voice_btn = 0x7f0902af;
    public static final int second = 0x7f0902b0;
    public static final int seekBar = 0x7f0902b1;
    public static final int select_dialog_listview = 0x7f0902b2;
    public static final int selected = 0x7f0902b3;
    public static final int selected_album = 0x7f0902b4;
    public static final int shortcut = 0x7f0902b9;
    public static final int showCustom = 0x7f0902ba;
    public static final int showHome = 0x7f0902bb;
    public static final int showTitle = 0x7f0902bc;
    public static final int size = 0x7f0902bd;
    public static final int smallLabel = 0x7f0902bf;
    public static final int snackbar_action = 0x7f0902c2;
    public static final int snackbar_text = 0x7f0902c3;
    public static final int spacer = 0x7f0902c9;
    public static final int split_action_bar = 0x7f0902ca;
    public static final int spread = 0x7f0902cb;
    public static final int spread_inside = 0x7f0902cc;
    public static final int src_atop = 0x7f0902cd;
    public static final int src_in = 0x7f0902ce;
    public static final int src_over = 0x7f0902cf;
    /**
     * The five srl_classics ids run without a gap from 0x7f0902d0 to 0x7f0902d4, and srl_tag takes
     * the next value.
     */
    public static final int srl_classics_arrow = 0x7f0902d0;
    public static final int srl_classics_center = 0x7f0902d1;
    public static final int srl_classics_progress = 0x7f0902d2;
    public static final int srl_classics_title = 0x7f0902d3;
    public static final int srl_classics_update = 0x7f0902d4;
    public static final int srl_tag = 0x7f0902d5;
    public static final int start = 0x7f0902d7;
    public static final int statusBar = 0x7f0902d9;
    public static final int statusH = 0x7f0902da;
    public static final int status_bar_latest_event_content = 0x7f0902db;
    public static final int stretch = 0x7f0902dc;
    public static final int submenuarrow = 0x7f0902dd;
    public static final int submit_area = 0x7f0902de;
    public static final int surfaceView = 0x7f0902df;
    public static final int tabMode = 0x7f0902e3;
    /**
     * The eight tag ids are contiguous from 0x7f0902e4 to 0x7f0902eb.
     */
    public static final int tag_accessibility_actions = 0x7f0902e4;
    public static final int tag_accessibility_clickable_spans = 0x7f0902e5;
    public static final int tag_accessibility_heading = 0x7f0902e6;
    public static final int tag_accessibility_pane_title = 0x7f0902e7;
    public static final int tag_screen_reader_focusable = 0x7f0902e8;
    public static final int tag_transition_group = 0x7f0902e9;
    public static final int tag_unhandled_key_event_manager = 0x7f0902ea;
    public static final int tag_unhandled_key_listeners = 0x7f0902eb;
    public static final int text = 0x7f0902ec;
    public static final int text2 = 0x7f0902ed;
    public static final int textSpacerNoButtons = 0x7f0902ef;
    public static final int textSpacerNoTitle = 0x7f0902f0;
    /**
     * The value jumps from textSpacerNoTitle at 0x7f0902f0 to 0x7f09032d here, one of the widest
     * gaps in the table.
     */
    public static final int text_input_password_toggle = 0x7f09032d;
    public static final int text_position = 0x7f09034f;
    public static final int textinput_counter = 0x7f090380;
    public static final int textinput_error = 0x7f090381;
    public static final int textinput_helper_text = 0x7f090382;
    public static final int time = 0x7f090383;
    public static final int timepicker = 0x7f090385;
    public static final int title = 0x7f090386;
    public static final int titleDividerNoCustom = 0x7f09038a;
    public static final int titleMm = 0x7f09038b;
    public static final int title_template = 0x7f090390;
    public static final int toolbar = 0x7f090391;
    public static final int top = 0x7f090392;
    public static final int topPanel = 0x7f090393;
    public static final int top_toolbar = 0x7f090394;
    public static final int touch_outside = 0x7f090395;
    public static final int transition_current_scene = 0x7f090396;
    public static final int transition_layout_save = 0x7f090397;
    public static final int transition_position = 0x7f090398;
    public static final int transition_scene_layoutid_cache = 0x7f090399;
    public static final int transition_transform = 0x7f09039a;
    public static final int tvAddDoor = 0x7f0903a4;
    /**
     * 2131297190 is 0x7f0903a6. tvAgainUp is 2131297194, or 0x7f0903aa, and both stay under
     * tvButton at 0x7f0903af.
     */
    public static final int tvAddU;

    static {
        tvAddU = 2131297190;
    }

    public static final int tvAgainUp;

    static {
        tvAgainUp = 2131297194;
    }

    public static final int tvButton = 0x7f0903af;
    public static final int tvCancel = 0x7f0903b0;
    public static final int tvCancelUpdate = 0x7f0903b2;
    /**
     * tvCardId, tvCardNo and tvCardType are consecutive at 0x7f0903b3, 0x7f0903b4 and 0x7f0903b5,
     * directly after tvCancelUpdate at 0x7f0903b2.
     */
    public static final int tvCardId;

    static {
        tvCardId = 2131297203;
    }

    public static final int tvCardNo;

    static {
        tvCardNo = 2131297204;
    }

    public static final int tvCardType;

    static {
        tvCardType = 2131297205;
    }

    /**
     * 2131297218 is 0x7f0903c2. tvDoctrine is 2131297226, or 0x7f0903ca.
     */
    public static final int tvCommit;

    static {
        tvCommit = 2131297218;
    }

    public static final int tvDoctrine;

    static {
        tvDoctrine = 2131297226;
    }

    public static final int tvEndHint = 0x7f0903cf;
    /**
     * 2131297232 is 0x7f0903d0 and tvEntryHint is 0x7f0903d1. Both come right after the constant
     * tvEndHint at 0x7f0903cf.
     */
    public static final int tvEndTime;

    static {
        tvEndTime = 2131297232;
    }

    public static final int tvEntryHint;

    static {
        tvEntryHint = 2131297233;
    }

    public static final int tvFaceHint = 0x7f0903d4;
    /**
     * 2131297240 is 0x7f0903d8, between tvFaceHint at 0x7f0903d4 and tvHint at 0x7f0903e1.
     */
    public static final int tvFunPhoto;

    static {
        tvFunPhoto = 2131297240;
    }

    public static final int tvHint = 0x7f0903e1;
    public static final int tvHint1 = 0x7f0903e2;
    public static final int tvHint2 = 0x7f0903e3;
    public static final int tvHint3 = 0x7f0903e4;
    /**
     * 2131297253 is 0x7f0903e5. It follows tvHint3 at 0x7f0903e4 because the digit '3' sorts
     * before 'H'.
     */
    public static final int tvHintHaveMsg;

    static {
        tvHintHaveMsg = 2131297253;
    }

    /**
     * tvHousN (0x7f0903e9) and tvHousNum (0x7f0903ea) precede tvHouseNumber (0x7f0903ec) because
     * 'N' sorts before 'e'.
     */
    public static final int tvHousN;

    static {
        tvHousN = 2131297257;
    }

    public static final int tvHousNum;

    static {
        tvHousNum = 2131297258;
    }

    public static final int tvHouseNumber = 0x7f0903ec;
    /**
     * 2131297262 is 0x7f0903ee, below tvMyNumSize at 0x7f090408.
     */
    public static final int tvIdentity;

    static {
        tvIdentity = 2131297262;
    }

    public static final int tvMyNumSize = 0x7f090408;
    /**
     * tvOth and tvOther take 0x7f090415 and 0x7f090416.
     */
    public static final int tvOth;

    static {
        tvOth = 2131297301;
    }

    public static final int tvOther;

    static {
        tvOther = 2131297302;
    }

    public static final int tvOwnPhoto = 0x7f090419;
    public static final int tvP = 0x7f09041b;
    /**
     * 2131297308 is 0x7f09041c. tvPhotoHint follows at 0x7f09041d because "Phone" sorts before
     * "Photo".
     */
    public static final int tvPhone;

    static {
        tvPhone = 2131297308;
    }

    public static final int tvPhotoHint = 0x7f09041d;
    public static final int tvRealName = 0x7f09042b;
    /**
     * 2131297329 is 0x7f090431, between tvRealName at 0x7f09042b and tvRela at 0x7f090436.
     */
    public static final int tvRefuse;

    static {
        tvRefuse = 2131297329;
    }

    public static final int tvRela = 0x7f090436;
    /**
     * tvRelation is 0x7f090437 and tvRemove is 2131297337, or 0x7f090439. Both are below tvResult
     * at 0x7f09043c.
     */
    public static final int tvRelation;

    static {
        tvRelation = 2131297335;
    }

    public static final int tvRemove;

    static {
        tvRemove = 2131297337;
    }

    public static final int tvResult = 0x7f09043c;
    public static final int tvSfMsg = 0x7f090446;
    public static final int tvSpeed = 0x7f09044a;
    public static final int tvStartHint = 0x7f09044c;
    /**
     * 2131297357 is 0x7f09044d, squeezed between the constants tvStartHint at 0x7f09044c and
     * tvStartUpdate at 0x7f09044e. Only those two neighbours can appear in a switch label or
     * annotation.
     */
    public static final int tvStartTime;

    static {
        tvStartTime = 2131297357;
    }

    public static final int tvStartUpdate = 0x7f09044e;
    public static final int tvTil = 0x7f090455;
    public static final int tvTitle = 0x7f090458;
    /**
     * tvTitleRight is 0x7f09045a and tvTitles is 0x7f09045b, since 'R' sorts before 's'.
     */
    public static final int tvTitleRight;

    static {
        tvTitleRight = 2131297370;
    }

    public static final int tvTitles;

    static {
        tvTitles = 2131297371;
    }

    public static final int tvUName = 0x7f090462;
    public static final int tvUPhone = 0x7f090463;
    public static final int tvUpdateCon = 0x7f090464;
    /**
     * tvUserId, tvUserName and tvUserState are 0x7f090467, 0x7f09046a and 0x7f09046c, all below
     * tvVersion at 0x7f090470.
     */
    public static final int tvUserId;

    static {
        tvUserId = 2131297383;
    }

    public static final int tvUserName;

    static {
        tvUserName = 2131297386;
    }

    public static final int tvUserState;

    static {
        tvUserState = 2131297388;
    }

    public static final int tvVersion = 0x7f090470;
    /**
     * tvVillName, tvVillNumber and tvVillUnit take 0x7f090471 to 0x7f090473. They come ahead of
     * tvVillageName at 0x7f090474 because uppercase letters sort before 'a'.
     */
    public static final int tvVillName;

    static {
        tvVillName = 2131297393;
    }

    public static final int tvVillNumber;

    static {
        tvVillNumber = 2131297394;
    }

    public static final int tvVillUnit;

    static {
        tvVillUnit = 2131297395;
    }

    public static final int tvVillageName = 0x7f090474;
    public static final int tvVillageNumber = 0x7f090475;
    public static final int tvVillageUnit = 0x7f090476;
    public static final int tv_dialog_content = 0x7f090491;
    public static final int tv_dialog_title = 0x7f090492;
    public static final int tv_load_dialog = 0x7f09049d;
    /**
     * 2131297438 is 0x7f09049e, directly after tv_load_dialog at 0x7f09049d.
     */
    public static final int tv_name;

    static {
        tv_name = 2131297438;
    }

    public static final int unchecked = 0x7f0904af;
    public static final int uniform = 0x7f0904b0;
    public static final int unlabeled = 0x7f0904b1;
    public static final int up = 0x7f0904b2;
    public static final int useLogo = 0x7f0904b3;
    /**
     * The four utv icon ids are contiguous from 0x7f0904b6 to 0x7f0904b9, in the order Bottom,
     * Left, Right, Top.
     */
    public static final int utvBottomIconView = 0x7f0904b6;
    public static final int utvLeftIconView = 0x7f0904b7;
    public static final int utvRightIconView = 0x7f0904b8;
    public static final int utvTopIconView = 0x7f0904b9;
    public static final int vertical = 0x7f0904ba;
    public static final int video_duration = 0x7f0904bb;
    public static final int video_play_button = 0x7f0904bc;
    public static final int viewPager = 0x7f0904ca;
    public static final int viewTitleLine = 0x7f0904cc;
    /**
     * 2131297497 is 0x7f0904d9. It comes after viewTitleLine at 0x7f0904cc because 'T' sorts
     * before '_'.
     */
    public static final int view_line;

    static {
        view_line = 2131297497;
    }

    public static final int view_offset_helper = 0x7f0904de;
    public static final int viewfinderView = 0x7f0904ea;
    public static final int visible = 0x7f0904ed;
    public static final int webTitle = 0x7f0904f2;
    public static final int wheelView = 0x7f0904f5;
    public static final int withText = 0x7f0904f6;
    public static final int wrap = 0x7f0904f7;
    public static final int wrap_content = 0x7f0904f8;
    /**
     * year holds the largest value, 0x7f0904f9. Every field therefore lies between FixedBehind's
     * 0x7f090003 and this value.
     */
    public static final int year = 0x7f0904f9;

}
