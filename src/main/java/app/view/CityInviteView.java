/*
 * View callbacks that combine invite and city results: an InviteEntity, a HomeCityEntity, an
 * invite message and a general error message.
 */
package app.view;

import app.mvp.base.BaseView;
import com.welvilin.android.commonmodule.entity.HomeCityEntity;
import com.welvilin.android.commonmodule.entity.InviteEntity;

public interface CityInviteView extends BaseView {
    void showInviteResult(InviteEntity entity);

    void showCityInviteMessage(String msg);

    void showCityResult(HomeCityEntity cityEntity);

    void showErrorMessage(String msg);
}
