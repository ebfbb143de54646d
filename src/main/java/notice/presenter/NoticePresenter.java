package notice.presenter;

import app.mvp.base.BasePresenter;

import g.q.b.f_2;

import notice.view.ProHeadlineView;

public final class NoticePresenter extends BasePresenter<ProHeadlineView> {

    public NoticePresenter(final ProHeadlineView mView) {
        super(mView);
        f_2.b(mView, "mView");
    }

}
