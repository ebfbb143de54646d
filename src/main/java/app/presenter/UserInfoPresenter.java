/*
 * Loads a customer's profile by id through UserInfoModel and shows it in a UserInfoView. The
 * callback given to the model looks up the view when the reply comes and passes either the entity
 * to showUserInfo or the error text to showUserInfoError. The request handle is stored with
 * addDisposable.
 */
package app.presenter;

import app.api.request.UserInfoModel;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import app.view.UserInfoView;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.UserInfoEntity;

public final class UserInfoPresenter extends BasePresenter<UserInfoView> {

    public final UserInfoModel model = new UserInfoModel();

    public UserInfoPresenter(UserInfoView mView) {
        super(mView);
    }

    public void loadUserInfo(String customerId) {
        e.a.p.a disposable = model.loadUserInfo(customerId,
                new ModelCallback<BaseHttpEntity<UserInfoEntity>>() {
                    @Override
                    public void onSuccess(BaseHttpEntity<UserInfoEntity> response) {
                        UserInfoView view = getView();
                        if (view != null) {
                            UserInfoEntity data = response.getData();
                            // A success reply without data throws NullPointerException in the
                            // callback, only while a view is attached, and the view's error method
                            // is not called.
                            if (data == null) {
                                throw new NullPointerException();
                            }
                            view.showUserInfo(data);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        UserInfoView view = getView();
                        if (view != null) {
                            view.showUserInfoError(error);
                        }
                    }
                });
        addDisposable(disposable);
    }
}
