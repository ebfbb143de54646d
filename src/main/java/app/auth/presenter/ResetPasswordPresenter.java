/*
 * Takes a LoginView through a password reset backed by a ResetPasswordModel. One method requests a
 * verification code, and the other submits the code, the new password and the phone. Both wrap
 * their view calls in an anonymous ModelCallback and pass the returned handle to addDisposable.
 * Each callback skips the view when getView() returns null.
 */
package app.auth.presenter;

import com.welvilin.android.commonmodule.entity.BaseHttpEntity;

import app.login.model.ResetPasswordModel;
import app.login.view.LoginView;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;

import e.a.p.a;

public final class ResetPasswordPresenter extends BasePresenter<LoginView> {
    public final ResetPasswordModel repository;

    public ResetPasswordPresenter(LoginView mView) {
        super(mView);
        this.repository = new ResetPasswordModel();

    }

    public void sendCode(String phone, String type) {
        a<BaseHttpEntity<Object>> mLogin = this.repository.sendVerifyCode(phone, type, new ModelCallback<BaseHttpEntity<Object>>() {
            @Override
            public void onSuccess(BaseHttpEntity<Object> t) {
                LoginView view = getView();
                if (view != null) {
                    // A successful code request is reported through onPasswordReset, and the reply
                    // body is not read.
                    view.onPasswordReset();
                }

            }

            @Override
            public void onError(String str) {
                super.onError(str);
                LoginView view = getView();
                if (view != null) {
                    view.showError(str);
                }

            }
        });
        addDisposable(mLogin);
    }

    /**
     * The parameters are ordered code, password, phone, and they go to the model in that same
     * order.
     */
    public void resetPassword(String code, String password, String phone) {
        a<BaseHttpEntity<Object>> mLogin = repository.resetPassword(code, password, phone, new ModelCallback<BaseHttpEntity<Object>>() {
            @Override
            public void onSuccess(BaseHttpEntity<Object> t) {
                LoginView view = getView();
                if (view != null) {
                    view.hideLoading4();
                }
            }
            @Override
            public void onError(String str) {
                super.onError(str);
                LoginView view = getView();
                if (view != null) {
                    // Reset failures are shown through showMessage, while code-request failures
                    // use showError.
                    view.showMessage(str);
                }
            }
        });
        addDisposable(mLogin);
    }
}
