/*
 * Declares view methods to show a list of coupons or a coupon error message.
 */
package app.contract;

import app.mvp.base.BaseView;
import com.welvilin.android.commonmodule.entity.CouponEntity;

import java.util.ArrayList;

public interface CouponView extends BaseView {
    void showCoupons(ArrayList<CouponEntity> coupons);

    void showCouponError(String message);
}
