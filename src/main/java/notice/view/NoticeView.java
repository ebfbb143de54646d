/*
 * Callback NoticeFragment implements so its presenter can ask it to reload the stored notice list.
 */
package notice.view;

import app.mvp.base.BaseView;

public interface NoticeView extends BaseView{
    void refreshNotices();
}
