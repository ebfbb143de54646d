/*
 * Drives a LoginCodeView from three requests to a LoginModel: sending a login code, logging in
 * with a phone code, and logging in with account and password. Each public method passes its
 * arguments and an anonymous ModelCallback to the model. It then hands the returned handle to
 * addDisposable. Each callback looks up the view through getView() when the reply arrives and
 * leaves the view untouched if it returns null, so a reply that comes after the view is gone is
 * dropped.
 */
package app.auth.presenter;

import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.LoginEntity;

import app.login.model.LoginModel;
import app.login.view.LoginCodeView;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;

import e.a.p.a;

public final class LoginPresenter extends BasePresenter<LoginCodeView> {
    /**
     * Created once in the constructor and used by all three requests.
     */
    public final LoginModel repository;

    public LoginPresenter(LoginCodeView mView) {
        super(mView);
        this.repository = new LoginModel();

    }

    public void sendCode(String phone, String type) {
        a<BaseHttpEntity<Object>> mLogin = repository.sendLoginCode(phone, type, new ModelCallback<BaseHttpEntity<Object>>() {
            @Override
            public void onSuccess(BaseHttpEntity<Object> t) {
                LoginCodeView view = getView();
                if (view != null) {
                    view.showLoading();
                }

            }

            @Override
            public void onError(String str) {
                // The base callback's own error handling runs first, and only then is the message
                // shown on the view.
                super.onError(str);
                LoginCodeView view = getView();
                if (view != null) {
                    view.showError(str);
                }

            }
        });
        // The handle is registered right after the request is set up, before any reply can be
        // handled here.
        addDisposable(mLogin);
    }

    public void loginByCode(String phone, String code) {
        a<BaseHttpEntity<LoginEntity>> mLogin = repository.loginByPhoneCode(phone, code, new ModelCallback<BaseHttpEntity<LoginEntity>>() {
            @Override
            public void onSuccess(BaseHttpEntity<LoginEntity> t) {
                LoginCodeView view = getView();
                if (view != null) {
                    LoginEntity data = t.getData();
                    // A success reply with no data throws NullPointerException here instead of
                    // passing null to onLoginSuccess, so the view is not told of a login.
                    if (data == null) {
                        throw new NullPointerException();
                    }
                    view.onLoginSuccess(data);
                }

            }

            @Override
            public void onError(String str) {
                super.onError(str);
                LoginCodeView view = getView();
                if (view != null) {
                    // Failures of a code login reach the view through showCodeSent, carrying the
                    // error text.
                    view.showCodeSent(str);
                }

            }
        });
        addDisposable(mLogin);
    }

    public void login(String account, String password) {
        a<BaseHttpEntity<LoginEntity>> mLogin = repository.loginByPassword(account, password, new ModelCallback<BaseHttpEntity<LoginEntity>>() {
            @Override
            public void onSuccess(BaseHttpEntity<LoginEntity> t) {
                LoginCodeView view = getView();
                if (view != null) {
                    LoginEntity data = t.getData();
                    // Same rule as the code login: a success reply without data throws before the
                    // view is called.
                    if (data == null) {
                        throw new NullPointerException();
                    }
                    view.onLoginSuccess(data);
                }

            }

            @Override
            public void onError(String str) {
                super.onError(str);
                LoginCodeView view = getView();
                if (view != null) {
                    view.showCodeSent(str);
                }
            }
        });
        addDisposable(mLogin);
    }
}
