/*
 * View callbacks for houses: a list of HouseEntity records or a single house, plus error and
 * message strings.
 */
package app.view;

import app.mvp.base.BaseView;
import com.welvilin.android.commonmodule.entity.HouseEntity;

import java.util.ArrayList;

public interface HouseView extends BaseView {

    void showHouses(ArrayList<HouseEntity> entities);

    void showHouse(HouseEntity hs);

    void showHouseError(String msg);

    void showHouseMessage(String msg);
}
