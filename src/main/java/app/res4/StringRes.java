/*
 * Re-exports string resource ids from the generated R class under identical names. They are ids,
 * not text, so callers resolve them with getString or a similar call. Whether an entry takes
 * format arguments is decided by the string resource itself, not here, so any arguments a caller
 * passes must match that resource.
 */
package app.res4;

import com.welvilin.android.futurecommunity52.R;

public final class StringRes {
    public static final int add_address_title = R.string.add_address_title;
    public static final int available_coupon_num = R.string.available_coupon_num;
    public static final int confirm_payment = R.string.confirm_payment;
    public static final int full_reduction_desc2 = R.string.full_reduction_desc2;
    public static final int group_list = R.string.group_list;
    public static final int initiate_refund = R.string.initiate_refund;
    public static final int invalid_product_num = R.string.invalid_product_num;
    public static final int logistics_details = R.string.logistics_details;
    public static final int my_order = R.string.my_order;
    public static final int order_product_num = R.string.order_product_num;
    public static final int overdue_time = R.string.overdue_time;
    public static final int phone_recharge_agreement = R.string.phone_recharge_agreement;
    public static final int preferred_title = R.string.preferred_title;
    public static final int receive_effective_time = R.string.receive_effective_time;
    public static final int recharge_title = R.string.recharge_title;
    public static final int shopping_cart = R.string.shopping_cart;
    public static final int today_special_offer = R.string.today_special_offer;
    public static final int total = R.string.total;
    public static final int update_address_title = R.string.update_address_title;

    /**
     * Private constructor keeps this a constants-only holder that is never instantiated.
     */
    private StringRes() {
    }
}
