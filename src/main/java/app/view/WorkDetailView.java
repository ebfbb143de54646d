/*
 * View callbacks for one work item: its WorkDetailEntity, hiding it, an int status, and separate
 * message, warning and error strings.
 */
package app.view;

import app.mvp.base.BaseView;
import com.welvilin.android.commonmodule.entity.WorkDetailEntity;

public interface WorkDetailView extends BaseView {
    void showWorkDetail(WorkDetailEntity detailEntity);

    void hideWorkDetail();

    void showWorkError(String msg);

    void showWorkMessage(String msg);

    void showWorkWarning(String msg);

    void setWorkStatus(int status);

}
