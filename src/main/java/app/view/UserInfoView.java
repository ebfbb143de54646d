/*
 * View callbacks that receive either a UserInfoEntity or an error message string.
 */
package app.view;

import app.mvp.base.BaseView;
import com.welvilin.android.commonmodule.entity.UserInfoEntity;

public interface UserInfoView extends BaseView {
    void showUserInfoError(String msg);

    void showUserInfo(UserInfoEntity entity);
}
