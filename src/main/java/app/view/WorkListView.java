/*
 * View callbacks for a work list: the WorkEntity list, an item count, the current page, and
 * separate message, warning and error strings.
 */
package app.view;

import app.mvp.base.BaseView;
import com.welvilin.android.commonmodule.entity.WorkEntity;

import java.util.ArrayList;

public interface WorkListView extends BaseView {
    void showWorks(ArrayList<WorkEntity> datas);

    void setWorkCount(int count);

    void setPage(int page);

    void showWorkListError(String msg);

    void showWorkListMessage(String msg);

    void showWorkListWarning(String msg);
}
