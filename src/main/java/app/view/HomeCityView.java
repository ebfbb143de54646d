/*
 * View callbacks for the home city: a HomeCityEntity, plus separate strings for a message, an
 * error and a city-list error.
 */
package app.view;

import app.mvp.base.BaseView;
import com.welvilin.android.commonmodule.entity.HomeCityEntity;

public interface HomeCityView extends BaseView {
    void showCity(HomeCityEntity homeCityEntity);

    void showCityMessage(String msg);

    void showCityError(String msg);

    void showCityListError(String msg);
}
