/*
 * View callbacks for a load: either an error message or a finished signal.
 */
package app.view;

import app.mvp.base.BaseView;

public interface LoadingView extends BaseView {

    void showLoadError(String msg);

    void onLoadFinished();
}
