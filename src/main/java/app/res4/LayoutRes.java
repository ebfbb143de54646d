/*
 * Collects layout resource ids from the generated R class as static int constants, each named
 * exactly like its R.layout entry, so screens, list adapters and popups can inflate a layout
 * through this holder. Each field only copies the R value, so renaming or deleting a layout file
 * makes compilation fail here first. The ids are assigned by the build and can change between
 * builds, so they are only for inflating at runtime and are never to be stored.
 */
package app.res4;

import com.welvilin.android.futurecommunity52.R;

public final class LayoutRes {
    /**
     * Fields are sorted by name, and a duplicated field name would not compile, so each layout
     * appears at most once.
     */
    public static final int activity_order_details = R.layout.activity_order_details;
    public static final int activity_phone_recharge = R.layout.activity_phone_recharge;
    public static final int activity_recharge_pay = R.layout.activity_recharge_pay;
    public static final int activity_recharge_tips = R.layout.activity_recharge_tips;
    public static final int activity_shopping_cart = R.layout.activity_shopping_cart;
    public static final int content_address = R.layout.content_address;
    public static final int footview_shopping_cart = R.layout.footview_shopping_cart;
    public static final int fragment_list = R.layout.fragment_list;
    public static final int fragment_shop = R.layout.fragment_shop;
    public static final int headview_shop = R.layout.headview_shop;
    public static final int item_address_left_slip = R.layout.item_address_left_slip;
    public static final int item_browse_records = R.layout.item_browse_records;
    public static final int item_classification_first = R.layout.item_classification_first;
    public static final int item_classification_second = R.layout.item_classification_second;
    public static final int item_daiy = R.layout.item_daiy;
    public static final int item_group_details = R.layout.item_group_details;
    public static final int item_logistics_details = R.layout.item_logistics_details;
    public static final int item_name_words = R.layout.item_name_words;
    public static final int item_order_details_product = R.layout.item_order_details_product;
    public static final int item_order_group = R.layout.item_order_group;
    public static final int item_order_product_image = R.layout.item_order_product_image;
    public static final int item_preferred_product = R.layout.item_preferred_product;
    public static final int item_product = R.layout.item_product;
    public static final int item_product_coupon = R.layout.item_product_coupon;
    public static final int item_product_sku_text = R.layout.item_product_sku_text;
    public static final int item_recharge = R.layout.item_recharge;
    public static final int item_recommend_product = R.layout.item_recommend_product;
    public static final int item_refund_reason = R.layout.item_refund_reason;
    public static final int item_select_region = R.layout.item_select_region;
    public static final int item_shop_spec = R.layout.item_shop_spec;
    public static final int item_shop_tag = R.layout.item_shop_tag;
    public static final int item_shop_type = R.layout.item_shop_type;
    public static final int item_shopping_cart_invalid = R.layout.item_shopping_cart_invalid;
    public static final int item_small_group = R.layout.item_small_group;
    public static final int item_start_small_group = R.layout.item_start_small_group;
    /**
     * The menu_ and popup_ entries come from R.layout too, so they are inflated like any other
     * layout, not loaded as menu resources.
     */
    public static final int menu_address_delete = R.layout.menu_address_delete;
    public static final int popup_address_region = R.layout.popup_address_region;
    public static final int popup_order_coupon = R.layout.popup_order_coupon;
    public static final int popup_product_attribute = R.layout.popup_product_attribute;
    public static final int popup_product_coupon = R.layout.popup_product_coupon;
    public static final int popup_shop_classify = R.layout.popup_shop_classify;
    public static final int popup_small_group = R.layout.popup_small_group;
    public static final int view_list = R.layout.view_list;

    /**
     * Private constructor: the class is final and holds only constants, so it is never
     * instantiated.
     */
    private LayoutRes() {
    }
}
