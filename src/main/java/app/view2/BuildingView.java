/*
 * Callbacks for showing unit and building lists, the selected building, and building error text.
 */
package app.view2;

import app.mvp.base.BaseView;

import com.welvilin.android.commonmodule.entity.BuildEntity;
import com.welvilin.android.commonmodule.entity.UnitEntity;

import java.util.ArrayList;

public interface BuildingView extends BaseView  {

    void showUnits(ArrayList<UnitEntity> units);
    void showBuildings(ArrayList<BuildEntity> buildings);
    /**
     * Takes only the building's name as a string, not a building entity.
     */
    void showSelectedBuilding(String buildingName);
    void showBuildingError(String msg);

}
