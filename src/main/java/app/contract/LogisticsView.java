/*
 * Declares one view method that receives a logistics details entity.
 */
package app.contract;

import app.mvp.base.BaseView;
import com.welvilin.android.commonmodule.entity.LogisticsDetailsEntity;

public interface LogisticsView extends BaseView {
    void showLogistics(LogisticsDetailsEntity details);
}
