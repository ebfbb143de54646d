/*
 * Declares one view method that receives the list of coupon count entries.
 */
package app.contract;

import app.mvp.base.BaseView;
import com.welvilin.android.commonmodule.entity.CouponCountEntity;

import java.util.ArrayList;

public interface CouponCountView extends BaseView {
    void showCouponCounts(ArrayList<CouponCountEntity> counts);
}
