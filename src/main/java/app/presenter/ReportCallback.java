/*
 * Handles the server reply to a report request sent by WorkDetailPresenter.submitReport. Success
 * hides the work detail and failure shows the message as a warning; both fetch the view through
 * WorkDetailPresenter.viewOf and skip the update when it returns null.
 */
package app.presenter;

import app.mvp.base.ModelCallback;
import app.view.WorkDetailView;

import com.welvilin.android.commonmodule.entity.BaseHttpEntity;

public final class ReportCallback extends ModelCallback<BaseHttpEntity<Object>> {
    public final WorkDetailPresenter presenter;

    @Override public void onSuccess(BaseHttpEntity<Object> entity) {
        WorkDetailView view = WorkDetailPresenter.viewOf(presenter);
        if (view != null) {
            view.hideWorkDetail();
        }
    }

    @Override
    public void onError(String message) {
        // The base handling runs first, and then the message is passed to the view.
        super.onError(message);
        WorkDetailView view = WorkDetailPresenter.viewOf(presenter);
        if (view != null) {
            view.showWorkWarning(message);
        }
    }

    public ReportCallback(WorkDetailPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
