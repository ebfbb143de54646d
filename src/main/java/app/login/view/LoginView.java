/*
 * Callbacks for reset completion, messages, errors and hideLoading4, on top of BaseView.
 */
package app.login.view;

import app.mvp.base.BaseView;

public interface LoginView extends BaseView {
    void hideLoading4();

    void onPasswordReset();

    void showError(String message);

    void showMessage(String message);
}
