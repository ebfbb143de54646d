/*
 * View callbacks for a refresh: a refresh signal or a refresh error message.
 */
package app.view;

import app.mvp.base.BaseView;

public interface RefreshView extends BaseView {
    void onRefresh();

    void showRefreshError(String msg);
}
