/*
 * View type for HeadlineFragment that adds nothing to BaseView and only types its presenter.
 */
package notice.view;

import app.mvp.base.BaseView;

public interface ProHeadlineView extends BaseView{
}
