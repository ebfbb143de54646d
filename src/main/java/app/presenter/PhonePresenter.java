/*
 * Changes the account phone number and sends verification codes through AccountModel, reporting to
 * an ActionView. Each method starts one request with a callback that fetches the view with getView
 * when the reply arrives, and it registers the returned handle through addDisposable. Nothing here
 * makes sendCode run before changePhone; the code passed to changePhone comes from the caller.
 */
package app.presenter;

import app.api.request.AccountModel;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import app.view.ActionView;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;

/**
 * 手机号
 */
public final class PhonePresenter extends BasePresenter<ActionView> {

    public final AccountModel model = new AccountModel();

    public PhonePresenter(ActionView mView) {
        super(mView);
    }

    /**
     * All four strings go to the model unchanged. On success the response body is ignored, and
     * showHint receives newPhone, the value the caller passed.
     */
    public void changePhone(String code, String customerId, String newPhone, String oldPhone) {
        e.a.p.a disposable = model.changePhone(code, customerId, newPhone, oldPhone,
                new ModelCallback<BaseHttpEntity<Object>>() {
                    @Override
                    public void onSuccess(BaseHttpEntity<Object> response) {
                        ActionView view = getView();
                        if (view != null) {
                            view.showHint(newPhone);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // The base ModelCallback handling runs first, and the message then reaches
                        // the view through showResult.
                        super.onError(error);
                        ActionView view = getView();
                        if (view != null) {
                            view.showResult(error);
                        }
                    }
                });
        addDisposable(disposable);
    }

    /**
     * type is forwarded as given. Success only calls onActionFinished, and errors go to showDetail
     * rather than to showResult.
     */
    public void sendCode(String phone, String type) {
        e.a.p.a disposable = model.sendVerifyCode(phone, type,
                new ModelCallback<BaseHttpEntity<Object>>() {
                    @Override
                    public void onSuccess(BaseHttpEntity<Object> response) {
                        ActionView view = getView();
                        if (view != null) {
                            view.onActionFinished();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        ActionView view = getView();
                        if (view != null) {
                            view.showDetail(error);
                        }
                    }
                });
        addDisposable(disposable);
    }
}
