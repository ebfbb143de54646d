/*
 * Callbacks a presenter drives for code-based login: loading, the code-sent notice, errors and the
 * logged-in entity.
 */
package app.login.view;

import com.welvilin.android.commonmodule.entity.LoginEntity;

import app.mvp.base.BaseView;

public interface LoginCodeView extends BaseView {
    void onLoginSuccess(LoginEntity loginEntity);

    void showCodeSent(String message);

    void showError(String message);

    void showLoading();
}
