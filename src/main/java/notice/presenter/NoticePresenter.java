/*
 * Binds a base presenter to a ProHeadlineView and adds no behaviour; a null view is rejected.
 */
package notice.presenter;

import app.mvp.base.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

import notice.view.ProHeadlineView;

public final class NoticePresenter extends BasePresenter<ProHeadlineView> {

    public NoticePresenter(final ProHeadlineView mView) {
        super(mView);
        Intrinsics.checkParameterIsNotNull(mView, "mView");
    }

}
