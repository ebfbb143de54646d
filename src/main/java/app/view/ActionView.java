/*
 * View callbacks for an action: a result, a hint, detail text and a finished signal.
 */
package app.view;

import app.mvp.base.BaseView;

public interface ActionView extends BaseView {
    void showResult(String result);

    void showHint(String hint);

    void showDetail(String data);

    void onActionFinished();
}
