package app.customer.presenter;

import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import app.model.api.EstateModel;
import app.ui.view.EstateView;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.ComListEntity;
import com.welvilin.android.commonmodule.entity.HouseEntity;
import g.q.b.f_2;

import java.util.ArrayList;

public final class HousePresenter
  extends BasePresenter<EstateView>
{
  public final EstateModel model;
  
  public HousePresenter(EstateView mView)
  {
    super(mView);
    this.model = new EstateModel();
  }
  
  public void loadCommunities(String phone)
  {
    f_2.b(phone, "phone");
    addDisposable(model.requestComList(phone, new ModelCallback<BaseHttpEntity<ArrayList<ComListEntity>>>()
    {
      @Override
      public void onError(String str)
      {
        f_2.b(str, "str");
        super.onError(str);
        EstateView view = HousePresenter.this.getView();
        if (view != null) {
          view.showHouseError(str);
        }
      }
      
      @Override
      public void onSuccess(BaseHttpEntity<ArrayList<ComListEntity>> t)
      {
        f_2.b(t, "t");
        EstateView view = HousePresenter.this.getView();
        if (view != null)
        {
          ArrayList<ComListEntity> comListEntities = (ArrayList)t.getData();
          if (comListEntities == null) {
            f_2.a();
          }
          view.showComList(comListEntities);
        }
      }
    }));
  }
  
  public void loadHouses(String customerId)
  {
    f_2.b(customerId, "customerId");
    model.requestHouses(customerId, new ModelCallback<BaseHttpEntity<ArrayList<HouseEntity>>>()
    {
      @Override
      public void onError(String str)
      {
        f_2.b(str, "str");
        super.onError(str);
        EstateView view = HousePresenter.this.getView();
        if (view != null) {
          view.showLoadError(str);
        }
      }
      
      @Override
      public void onSuccess(BaseHttpEntity<ArrayList<HouseEntity>> t)
      {
        f_2.b(t, "t");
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
              f_2.a();
            }
            view.showHouses(houseEntities);
          }
        }
      }
    });
  }
  
  public void bindHouse(String customerId, String estateId, String id)
  {
    f_2.b(customerId, "customerId");
    f_2.b(estateId, "estateId");
    f_2.b(id, "id");
    addDisposable(model.submitBinding(customerId, estateId, id, new ModelCallback<BaseHttpEntity<Object>>()
    {
      @Override
      public void onError(String str)
      {
        f_2.b(str, "str");
        super.onError(str);
        EstateView view = HousePresenter.this.getView();
        if (view != null) {
          view.showEstateError(str);
        }
      }
      
      @Override
      public void onSuccess(BaseHttpEntity<Object> t)
      {
        f_2.b(t, "t");
        EstateView view = HousePresenter.this.getView();
        if (view != null) {
          view.showEmptyEstates();
        }
      }
    }));
  }
}
