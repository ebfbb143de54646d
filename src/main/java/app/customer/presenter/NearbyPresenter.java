/*
 * Looks up nearby communities for a latitude and longitude through NearbyLocationModel and shows
 * them on a NearbyListView. The callback sends failure text to showLocationError and the unwrapped
 * list to showNearbyList, and does nothing when getView() is null.
 */
package app.customer.presenter;

import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import app.model.api.NearbyLocationModel;
import app.ui.view.NearbyListView;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.NearByComEntity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class NearbyPresenter
  extends BasePresenter<NearbyListView>
{
  public final NearbyLocationModel model;
  
  public NearbyPresenter(NearbyListView mView)
  {
    super(mView);
    this.model = new NearbyLocationModel();
  }
  
  /**
   * The coordinates are primitive doubles, so no null check is needed; they reach
   * requestNearbyByLocation unchanged, with no range checking.
   */
  public void loadNearbyComsByLocation(double latitude, double longitude)
  {
    addDisposable(model.requestNearbyByLocation(latitude, longitude, new ModelCallback<BaseHttpEntity<ArrayList<NearByComEntity>>>()
    {
      @Override
      public void onError(String str)
      {
        Intrinsics.checkParameterIsNotNull(str, "str");
        super.onError(str);
        NearbyListView view = NearbyPresenter.this.getView();
        if (view != null) {
          view.showLocationError(str);
        }
      }
      
      @Override
      public void onSuccess(BaseHttpEntity<ArrayList<NearByComEntity>> t)
      {
        Intrinsics.checkParameterIsNotNull(t, "t");
        NearbyListView view = NearbyPresenter.this.getView();
        if (view != null)
        {
          ArrayList<NearByComEntity> nearByComEntities = (ArrayList)t.getData();
          if (nearByComEntities == null) {
            // A success with no list throws NullPointerException instead of showing an empty list.
            Intrinsics.throwNpe();
          }
          view.showNearbyList(nearByComEntities);
        }
      }
    }));
  }
}
