/*
 * Integer id constants for the coupon and order tabs.
 */
package app.res4;

public final class TabIds {
    public static final int coupon_tab = 2130903040;
    public static final int order_tab = 2130903041;
}
