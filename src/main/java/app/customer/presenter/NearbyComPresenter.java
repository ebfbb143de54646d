/*
 * Requests nearby communities through NearbyComModel for a NearbyComView in two forms.
 * loadNearbyComs searches by name and shows a flat list with showNearbyComs. loadTestComs takes no
 * arguments and shows, with showTestComs, a map from string keys to lists of TestCom. Their
 * failures go to different view methods, showNearbyError and showSearchError, and a null view
 * skips either update.
 */
package app.customer.presenter;

import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import app.model.api.NearbyComModel;
import app.ui.view.NearbyComView;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.NearByComEntity;
import com.welvilin.android.commonmodule.entity.TestCom;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Map;

public final class NearbyComPresenter
  extends BasePresenter<NearbyComView>
{
  public final NearbyComModel model;
  
  public NearbyComPresenter(NearbyComView mView)
  {
    super(mView);
    this.model = new NearbyComModel();
  }
  
  public void loadNearbyComs(String name)
  {
    // The name is required; a null value throws before the model is asked.
    Intrinsics.checkParameterIsNotNull(name, "name");
    addDisposable(model.requestNearbyComs(name, new ModelCallback<BaseHttpEntity<ArrayList<NearByComEntity>>>()
    {
      @Override
      public void onError(String str)
      {
        Intrinsics.checkParameterIsNotNull(str, "str");
        super.onError(str);
        NearbyComView view = NearbyComPresenter.this.getView();
        if (view != null) {
          view.showNearbyError(str);
        }
      }
      
      @Override
      public void onSuccess(BaseHttpEntity<ArrayList<NearByComEntity>> t)
      {
        Intrinsics.checkParameterIsNotNull(t, "t");
        NearbyComView view = NearbyComPresenter.this.getView();
        if (view != null)
        {
          ArrayList<NearByComEntity> nearByComEntities = (ArrayList)t.getData();
          // A null list payload throws NullPointerException instead of reaching the view.
          if (nearByComEntities == null) {
            Intrinsics.throwNpe();
          }
          view.showNearbyComs(nearByComEntities);
        }
      }
    }));
  }
  
  public void loadTestComs()
  {
    // Passes only the callback to requestNearbyMap.
    addDisposable(model.requestNearbyMap(new ModelCallback<BaseHttpEntity<Map<String, ArrayList<TestCom>>>>()
    {
      @Override
      public void onError(String str)
      {
        Intrinsics.checkParameterIsNotNull(str, "str");
        super.onError(str);
        NearbyComView view = NearbyComPresenter.this.getView();
        if (view != null) {
          view.showSearchError(str);
        }
      }
      
      @Override
      public void onSuccess(BaseHttpEntity<Map<String, ArrayList<TestCom>>> t)
      {
        Intrinsics.checkParameterIsNotNull(t, "t");
        NearbyComView view = NearbyComPresenter.this.getView();
        if (view != null)
        {
          // The map is passed on as given, with its keys and list contents neither checked nor
          // reordered, and a null map throws.
          Map<String, ArrayList<TestCom>> testMap = (Map)t.getData();
          if (testMap == null) {
            Intrinsics.throwNpe();
          }
          view.showTestComs(testMap);
        }
      }
    }));
  }
}
