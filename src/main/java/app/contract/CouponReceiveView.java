/*
 * Declares one view method that shows the outcome of receiving a coupon as text.
 */
package app.contract;

import app.mvp.base.BaseView;

public interface CouponReceiveView extends BaseView {
    void showReceiveResult(String message);
}
