/*
 * Declares one view method that receives a list of group entities.
 */
package app.contract;

import app.mvp.base.BaseView;
import com.welvilin.android.commonmodule.entity.GroupEntity;

import java.util.ArrayList;

public interface GroupListView extends BaseView {
    void showGroupList(ArrayList<GroupEntity> groups);
}
