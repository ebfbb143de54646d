/*
 * Drives an EstateView with three EstateModel requests: the community list for a phone number, the
 * houses of a customer, and binding a house to an estate. loadCommunities passes the unwrapped
 * list to showComList, loadHouses passes its list to showHouses, and bindHouse calls
 * showEmptyEstates once the binding succeeds. Each failure goes to its own view method:
 * showHouseError, showLoadError or showEstateError. Every callback skips the view when getView()
 * returns null.
 */
package app.customer.presenter;

import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import app.model.api.EstateModel;
import app.ui.view.EstateView;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.ComListEntity;
import com.welvilin.android.commonmodule.entity.HouseEntity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class HousePresenter
  extends BasePresenter<EstateView>
{
  /**
   * Shared by all three load and bind methods.
   */
  public final EstateModel model;
  
  public HousePresenter(EstateView mView)
  {
    super(mView);
    this.model = new EstateModel();
  }
  
  public void loadCommunities(String phone)
  {
    Intrinsics.checkParameterIsNotNull(phone, "phone");
    addDisposable(model.requestComList(phone, new ModelCallback<BaseHttpEntity<ArrayList<ComListEntity>>>()
    {
      @Override
      public void onError(String str)
      {
        Intrinsics.checkParameterIsNotNull(str, "str");
        super.onError(str);
        EstateView view = HousePresenter.this.getView();
        if (view != null) {
          view.showHouseError(str);
        }
      }
      
      @Override
      public void onSuccess(BaseHttpEntity<ArrayList<ComListEntity>> t)
      {
        Intrinsics.checkParameterIsNotNull(t, "t");
        EstateView view = HousePresenter.this.getView();
        if (view != null)
        {
          ArrayList<ComListEntity> comListEntities = (ArrayList)t.getData();
          // An absent community list throws NullPointerException rather than showing an empty
          // list.
          if (comListEntities == null) {
            Intrinsics.throwNpe();
          }
          view.showComList(comListEntities);
        }
      }
    }));
  }
  
  public void loadHouses(String customerId)
  {
    Intrinsics.checkParameterIsNotNull(customerId, "customerId");
    model.requestHouses(customerId, new ModelCallback<BaseHttpEntity<ArrayList<HouseEntity>>>()
    {
      @Override
      public void onError(String str)
      {
        Intrinsics.checkParameterIsNotNull(str, "str");
        super.onError(str);
        EstateView view = HousePresenter.this.getView();
        if (view != null) {
          view.showLoadError(str);
        }
      }
      
      @Override
      public void onSuccess(BaseHttpEntity<ArrayList<HouseEntity>> t)
      {
        Intrinsics.checkParameterIsNotNull(t, "t");
        // A null payload is mapped to a new empty list, so showHouses gets a list in both
        // branches; for example, a response with no data shows zero houses instead of failing.
        if (t.getData() == null)
        {
          EstateView view = HousePresenter.this.getView();
          if (view != null) {
            view.showHouses(new ArrayList());
          }
        }
        else
        {
          EstateView view = HousePresenter.this.getView();
          if (view != null)
          {
            ArrayList<HouseEntity> houseEntities = (ArrayList)t.getData();
            if (houseEntities == null) {
              Intrinsics.throwNpe();
            }
            view.showHouses(houseEntities);
          }
        }
      }
    });
  }
  
  public void bindHouse(String customerId, String estateId, String id)
  {
    // Every id must be non-null before the request is built.
    Intrinsics.checkParameterIsNotNull(customerId, "customerId");
    Intrinsics.checkParameterIsNotNull(estateId, "estateId");
    Intrinsics.checkParameterIsNotNull(id, "id");
    // The three ids are passed to submitBinding in the order customerId, estateId, id; the
    // response body is typed Object and is never read.
    addDisposable(model.submitBinding(customerId, estateId, id, new ModelCallback<BaseHttpEntity<Object>>()
    {
      @Override
      public void onError(String str)
      {
        Intrinsics.checkParameterIsNotNull(str, "str");
        super.onError(str);
        EstateView view = HousePresenter.this.getView();
        if (view != null) {
          view.showEstateError(str);
        }
      }
      
      @Override
      public void onSuccess(BaseHttpEntity<Object> t)
      {
        Intrinsics.checkParameterIsNotNull(t, "t");
        EstateView view = HousePresenter.this.getView();
        if (view != null) {
          // Success returns no data, so the view is told only to show its empty-estates state.
          view.showEmptyEstates();
        }
      }
    }));
  }
}
