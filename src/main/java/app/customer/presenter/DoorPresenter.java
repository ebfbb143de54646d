/*
 * Loads door data and a home-city record through DoorModel for a DoorView. loadDoors filters by
 * its four string arguments and passes the unwrapped door list to showDoors. loadHomeCity fetches
 * one HomeCityEntity for a customer and passes it to showDoorCity. Each request handle goes to
 * addDisposable, and each callback does nothing when getView() is null.
 */
package app.customer.presenter;

import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import app.model.api.DoorModel;
import app.ui.view.DoorView;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.HomeCityEntity;
import com.welvilin.android.commonmodule.entity.MyDoorEntity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class DoorPresenter
  extends BasePresenter<DoorView>
{
  public final DoorModel model;
  
  public DoorPresenter(DoorView mView)
  {
    super(mView);
    this.model = new DoorModel();
  }
  
  /**
   * All four arguments must be non-null; each is checked before the model call and passed to
   * requestDoors in the same order.
   */
  public void loadDoors(String cId, String buildingNum, String unitNum, String isPro)
  {
    Intrinsics.checkParameterIsNotNull(cId, "cId");
    Intrinsics.checkParameterIsNotNull(buildingNum, "buildingNum");
    Intrinsics.checkParameterIsNotNull(unitNum, "unitNum");
    Intrinsics.checkParameterIsNotNull(isPro, "isPro");
    addDisposable(model.requestDoors(cId, buildingNum, unitNum, isPro, new ModelCallback<BaseHttpEntity<ArrayList<MyDoorEntity>>>()
    {
      @Override
      public void onError(String str)
      {
        // Door-list failures go to showUnitError, which is separate from the showDoorError used by
        // loadHomeCity.
        Intrinsics.checkParameterIsNotNull(str, "str");
        DoorView view = DoorPresenter.this.getView();
        if (view != null) {
          view.showUnitError(str);
        }
      }
      
      @Override
      public void onSuccess(BaseHttpEntity<ArrayList<MyDoorEntity>> t)
      {
        Intrinsics.checkParameterIsNotNull(t, "t");
        DoorView view = DoorPresenter.this.getView();
        if (view != null)
        {
          ArrayList<MyDoorEntity> myDoorEntities = (ArrayList)t.getData();
          // A successful response without a list throws NullPointerException here.
          if (myDoorEntities == null) {
            Intrinsics.throwNpe();
          }
          view.showDoors(myDoorEntities);
        }
      }
    }));
  }
  
  public void loadHomeCity(String customerId)
  {
    Intrinsics.checkParameterIsNotNull(customerId, "customerId");
    // Shares only the model with loadDoors; nothing here depends on a previous loadDoors call.
    addDisposable(model.fetchHomeCity(customerId, new ModelCallback<BaseHttpEntity<HomeCityEntity>>()
    {
      @Override
      public void onError(String str)
      {
        Intrinsics.checkParameterIsNotNull(str, "str");
        super.onError(str);
        DoorView view = DoorPresenter.this.getView();
        if (view != null) {
          view.showDoorError(str);
        }
      }
      
      @Override
      public void onSuccess(BaseHttpEntity<HomeCityEntity> t)
      {
        Intrinsics.checkParameterIsNotNull(t, "t");
        DoorView view = DoorPresenter.this.getView();
        if (view != null)
        {
          HomeCityEntity homeCityEntity = (HomeCityEntity)t.getData();
          // A null city payload throws instead of calling showDoorCity.
          if (homeCityEntity == null) {
            Intrinsics.throwNpe();
          }
          view.showDoorCity(homeCityEntity);
        }
      }
    }));
  }
}
