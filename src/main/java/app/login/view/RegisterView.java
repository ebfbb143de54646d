/*
 * Callbacks for registration success, loading, and separate account and registration error
 * messages.
 */
package app.login.view;

import app.mvp.base.BaseView;

public interface RegisterView extends BaseView {
    void onRegisterSuccess();

    void showAccountError(String message);

    void showLoading();

    void showRegisterError(String message);
}
