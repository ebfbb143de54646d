/*
 * Drives a RegisterView from two RegisterModel requests: sending a registration code, and
 * registering with account, code and password. Each method passes an anonymous ModelCallback to
 * the model and hands the returned handle to addDisposable. The callbacks act on the view only
 * while getView() returns non-null.
 */
package app.auth.presenter;

import com.welvilin.android.commonmodule.entity.BaseHttpEntity;

import app.login.model.RegisterModel;
import app.login.view.RegisterView;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;

import e.a.p.a;

public final class RegisterPresenter extends BasePresenter<RegisterView> {
    public final RegisterModel repository;

    public RegisterPresenter(RegisterView mView) {
        super(mView);
        this.repository = new RegisterModel();

    }

    public void sendCode(String phone, String type) {
        a<BaseHttpEntity<Object>> mLogin = repository.sendRegisterCode(phone, type, new ModelCallback<BaseHttpEntity<Object>>() {
            @Override
            public void onSuccess(BaseHttpEntity<Object> t) {
                RegisterView view = getView();
                if (view != null) {
                    view.showLoading();
                }

            }

            @Override
            public void onError(String str) {
                // Base error handling runs first, then a failed code request is shown on the view
                // as an account error.
                super.onError(str);
                RegisterView view = getView();
                if (view != null) {
                    view.showAccountError(str);
                }

            }
        });
        addDisposable(mLogin);
    }

    public void register(String account, String code, String password) {
        a<BaseHttpEntity<Object>> mRegister = repository.register(account, code, password, new ModelCallback<BaseHttpEntity<Object>>() {
            @Override
            public void onSuccess(BaseHttpEntity<Object> t) {
                RegisterView view = getView();
                if (view != null) {
                    // The reply body is not read, so any success reply counts as a completed
                    // registration.
                    view.onRegisterSuccess();
                }

            }

            @Override
            public void onError(String str) {
                super.onError(str);
                RegisterView view = getView();
                if (view != null) {
                    // Registration failures use a different view method from code failures, so the
                    // screen can show the two errors in different places.
                    view.showRegisterError(str);
                }

            }
        });
        addDisposable(mRegister);
    }
}
