/*
 * View callbacks to dismiss the progress indicator or to show an error string.
 */
package app.view;

import app.mvp.base.BaseView;

public interface ProgressView extends BaseView {
    void dismissProgress();

    void showProgressError(String error);
}
