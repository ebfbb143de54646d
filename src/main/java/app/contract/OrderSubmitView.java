/*
 * Declares view methods for submitting an order: the submit data, the parameters in a
 * WechatPayEntity, a default address, and a new quantity for the item at a given position.
 */
package app.contract;

import app.mvp.base.BaseView;
import com.welvilin.android.commonmodule.entity.AddressEntity;
import com.welvilin.android.commonmodule.entity.SubmitOrderEntity;
import com.welvilin.android.commonmodule.entity.WechatPayEntity;

public interface OrderSubmitView extends BaseView {
    void showSubmitOrder(SubmitOrderEntity entity);

    void showWechatPayParams(WechatPayEntity entity);

    void showDefaultAddress(AddressEntity address);

    void updateOrderCount(int position, int quantity);
}
