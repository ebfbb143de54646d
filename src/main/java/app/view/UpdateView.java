/*
 * View callbacks that receive either an UpdateEntity or an update error message.
 */
package app.view;

import app.mvp.base.BaseView;
import com.welvilin.android.commonmodule.entity.UpdateEntity;

public interface UpdateView extends BaseView {
    void showUpdate(UpdateEntity entity);

    void showUpdateError(String msg);

}
