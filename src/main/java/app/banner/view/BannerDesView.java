/*
 * View contract: display a loaded banner description, or an error message.
 */
package app.banner.view;

import com.welvilin.android.commonmodule.entity.BannerDesEntity;

import app.mvp.base.BaseView;

public interface BannerDesView extends BaseView {

    void showBannerDes(BannerDesEntity requestEntity);

    void showError(String errorMessage);
}
