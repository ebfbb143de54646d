/*
 * Callbacks a notice-detail screen implements to show a loaded NoticeDesEntity or a plain text
 * message.
 */
package notice.view;

import app.mvp.base.BaseView;

import com.welvilin.android.commonmodule.entity.NoticeDesEntity;

public interface NoticeDetailView extends BaseView {
    void showNoticeDetail(NoticeDesEntity data);
    void showMessage(String msg);

}
