/*
 * Declares one view method that receives a group details entity.
 */
package app.contract;

import app.mvp.base.BaseView;
import com.welvilin.android.commonmodule.entity.GroupDetailsEntity;

public interface GroupDetailsView extends BaseView {
    void showGroupDetails(GroupDetailsEntity detail);
}
