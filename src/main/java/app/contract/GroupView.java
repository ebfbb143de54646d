/*
 * Declares view methods for a group page. Each one receives a single piece of data: groups, an
 * address, coupons, shop details, a group work entity or group types.
 */
package app.contract;

import app.mvp.base.BaseView;
import com.welvilin.android.commonmodule.entity.AddressEntity;
import com.welvilin.android.commonmodule.entity.CouponEntity;
import com.welvilin.android.commonmodule.entity.GroupEntity;
import com.welvilin.android.commonmodule.entity.GroupTypeEntity;
import com.welvilin.android.commonmodule.entity.GroupWorkEntity;
import com.welvilin.android.commonmodule.entity.ShopDetailEntity;

import java.util.ArrayList;

public interface GroupView extends BaseView {

    void showGroups(ArrayList<GroupEntity> groups);

    void showGroupAddress(AddressEntity entity);

    void showGroupCoupons(ArrayList<CouponEntity> coupons);

    void showShopDetail(ShopDetailEntity detail);

    void showGroupWork(GroupWorkEntity work);

    /**
     * Along with the type list, it receives a showIndex and a cartCount, both as plain ints.
     */
    void showGroupTypes(ArrayList<GroupTypeEntity> groups, int showIndex,int cartCount);
}
