/*
 * Declares one view method that receives a group join order result.
 */
package app.contract;

import app.mvp.base.BaseView;
import com.welvilin.android.commonmodule.entity.GroupJoinOrderResult;

public interface GroupJoinOrderView extends BaseView {
    void showGroupJoinOrder(GroupJoinOrderResult result);
}
