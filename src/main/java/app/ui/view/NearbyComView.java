/*
 * View contract for choosing a community: a keyed TestCom map, a NearByComEntity list, and
 * separate error methods for nearby and search failures.
 */
package app.ui.view;

import com.welvilin.android.commonmodule.entity.NearByComEntity;
import com.welvilin.android.commonmodule.entity.TestCom;

import java.util.ArrayList;
import java.util.Map;

import app.mvp.base.BaseView;

public interface NearbyComView extends BaseView {
    /**
     * 显示小区列表
     *
     * @param list 小区列表
     */
    void showTestComs(Map<String, ? extends ArrayList<TestCom>> list);

    /**
     * 显示错误
     * @param err 错误
     */
    void showNearbyError(String err);

    void showSearchError(String err);

    /**
     * Its list type matches the payload of requestNearbyComs replies.
     */
    void showNearbyComs(ArrayList<NearByComEntity> list);
}
