/*
 * Loads the buildings of an estate, and then the units of one building, for a BuildingView through
 * a BuildingRepository. Both requests share the same shape: each calls the repository with an
 * anonymous ModelCallback and passes the returned handle to addDisposable. The callback forwards
 * the data or the error text to the view, but only while getView() is non-null.
 */
package app.estate;

import app.estate.api.BuildingRepository;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import app.view2.BuildingView;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.BuildEntity;
import com.welvilin.android.commonmodule.entity.UnitEntity;
import e.a.p.a;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 根据小区Id，查询栋，单元信息
 */
public final class BuildingPresenter extends BasePresenter<BuildingView> {
    public final BuildingRepository model = new BuildingRepository();

    public BuildingPresenter(@NotNull BuildingView mView) {
        super(mView);
    }

    /**
     * The id is passed unchanged to getBuildings, and the resulting list of BuildEntity fills
     * showBuildings.
     */
    public void loadBuildings(@NotNull String id) {
        a<BaseHttpEntity<ArrayList<BuildEntity>>> disposable = model
                .getBuildings(id, new ModelCallback<BaseHttpEntity<ArrayList<BuildEntity>>>() {
                    @Override
                    public void onSuccess(@NotNull BaseHttpEntity<ArrayList<BuildEntity>> response) {
                        BuildingView view = getView();
                        // A null view means nothing is attached, so the result is discarded rather
                        // than delivered.
                        if (view != null)
                            view.showBuildings(Objects.requireNonNull(response.getData()));
                    }

                    @Override
                    public void onError(@NotNull String message) {
                        super.onError(message);
                        BuildingView view = getView();
                        if (view != null)
                            view.showBuildingError(message);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Takes the same estate id as loadBuildings plus a building number, and asks getUnits for that
     * building's UnitEntity list.
     */
    public void loadUnits(@NotNull String id, @NotNull String buildingNum) {
        a<BaseHttpEntity<ArrayList<UnitEntity>>> disposable = model
                .getUnits(id, buildingNum, new ModelCallback<BaseHttpEntity<ArrayList<UnitEntity>>>() {
                    @Override
                    public void onSuccess(@NotNull BaseHttpEntity<ArrayList<UnitEntity>> response) {
                        BuildingView view = getView();
                        if (view != null)
                            view.showUnits(Objects.requireNonNull(response.getData()));
                    }

                    @Override
                    public void onError(@NotNull String message) {
                        // The inherited ModelCallback error handling runs before the view sees the
                        // message.
                        super.onError(message);
                        BuildingView view = getView();
                        if (view != null)
                            view.showSelectedBuilding(message);
                    }
                });
        // The handle from getUnits is registered with BasePresenter through addDisposable, in the
        // same way as the buildings request.
        addDisposable(disposable);
    }
}
