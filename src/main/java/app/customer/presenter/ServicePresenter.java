/*
 * Loads the service catalog for a ServiceListView through ServiceModel, choosing request
 * parameters from the login stored in AppPrefs. attribute2 is "2" when the login's isProperty
 * value equals "1", and "1" otherwise. When getFlagFive() is true the request goes to
 * requestAllServices with the customer id and giansuStr set to "1"; otherwise it goes to
 * requestAllServicesByLogin with giansuStr "0". Either callback splits the AllServiceEntity
 * response into basic services for showServices and commercial services for showHotServices, and
 * sends failures to showServiceError.
 */
package app.customer.presenter;

import app.base.util.AppPrefs;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import app.model.api.ServiceModel;
import app.ui.view.ServiceListView;
import com.welvilin.android.commonmodule.entity.AllServiceEntity;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.LoginEntity;
import com.welvilin.android.commonmodule.entity.ServiceEntity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ServicePresenter
  extends BasePresenter<ServiceListView>
{
  public final ServiceModel model;
  
  public ServicePresenter(ServiceListView mView)
  {
    super(mView);
    this.model = new ServiceModel();
  }
  
  public void loadServices()
  {
    String attribute2 = "1";
    LoginEntity loginInfo = AppPrefs.getInstance().getLoginInfo();
    // A missing login gives null here, and Intrinsics.areEqual treats null as unequal to "1". For
    // example, a missing login or an isProperty of "0" keeps attribute2 at "1".
    if (Intrinsics.areEqual(loginInfo != null ? loginInfo.isProperty() : null, "1")) {
      attribute2 = "2";
    }
    // Starts at "0" and changes only in the flagged branch below.
    String giansuStr = "0";
    // logged-in users also send their customer id
    if (AppPrefs.getInstance().getFlagFive())
    {
      giansuStr = "1";
      ServiceModel serviceModel = model;
      LoginEntity spUtils2 = AppPrefs.getInstance().getLoginInfo();
      // String.valueOf turns a missing login or customer id into the text "null", so a string is
      // always sent as the second argument.
      addDisposable(serviceModel.requestAllServices(attribute2, String.valueOf(spUtils2 != null ? spUtils2.getCustomerId() : null), giansuStr, new ModelCallback<BaseHttpEntity<AllServiceEntity>>()
      {
        @Override
        public void onError(String str)
        {
          Intrinsics.checkParameterIsNotNull(str, "str");
          super.onError(str);
          ServiceListView view = ServicePresenter.this.getView();
          if (view != null) {
            view.showServiceError(str);
          }
        }
        
        @Override
        public void onSuccess(BaseHttpEntity<AllServiceEntity> t)
        {
          Intrinsics.checkParameterIsNotNull(t, "t");
          // A null payload or a null list falls back to an empty list, so showServices is still
          // called.
          AllServiceEntity allServiceEntity = (AllServiceEntity)t.getData();
          ArrayList<ServiceEntity> serviceEntities = allServiceEntity != null ? allServiceEntity.getBasicServices() : null;
          if (serviceEntities == null)
          {
            ServiceListView view = ServicePresenter.this.getView();
            if (view != null) {
              view.showServices(new ArrayList());
            }
          }
          else
          {
            ServiceListView view = ServicePresenter.this.getView();
            if (view != null) {
              view.showServices(serviceEntities);
            }
          }
          // The payload is read again for the commercial list, with the same empty-list fallback
          // feeding showHotServices, so both view methods are called on every success that finds a
          // view.
          allServiceEntity = (AllServiceEntity)t.getData();
          serviceEntities = allServiceEntity != null ? allServiceEntity.getCommercialService() : null;
          if (serviceEntities == null)
          {
            ServiceListView view = ServicePresenter.this.getView();
            if (view != null) {
              view.showHotServices(new ArrayList());
            }
          }
          else
          {
            ServiceListView view = ServicePresenter.this.getView();
            if (view != null) {
              view.showHotServices(serviceEntities);
            }
          }
        }
      }));
    }
    else
    {
      addDisposable(model.requestAllServicesByLogin(attribute2, giansuStr, new ModelCallback<BaseHttpEntity<AllServiceEntity>>()
      {
        @Override
        public void onError(String str)
        {
          Intrinsics.checkParameterIsNotNull(str, "str");
          super.onError(str);
          ServiceListView view = ServicePresenter.this.getView();
          if (view != null) {
            view.showServiceError(str);
          }
        }
        
        @Override
        public void onSuccess(BaseHttpEntity<AllServiceEntity> t)
        {
          Intrinsics.checkParameterIsNotNull(t, "t");
          AllServiceEntity allServiceEntity = (AllServiceEntity)t.getData();
          ArrayList<ServiceEntity> serviceEntities = allServiceEntity != null ? allServiceEntity.getBasicServices() : null;
          // Unlike the flagged branch, a missing payload or basic-service list throws
          // NullPointerException here, before either view method runs.
          if (serviceEntities == null) {
            Intrinsics.throwNpe();
          }
          if (serviceEntities == null)
          {
            ServiceListView view = ServicePresenter.this.getView();
            if (view != null) {
              view.showServices(new ArrayList());
            }
          }
          else
          {
            ServiceListView view = ServicePresenter.this.getView();
            if (view != null) {
              view.showServices(serviceEntities);
            }
          }
          allServiceEntity = (AllServiceEntity)t.getData();
          serviceEntities = allServiceEntity != null ? allServiceEntity.getCommercialService() : null;
          // The same holds for the commercial list: a null throws after showServices has already
          // been called.
          if (serviceEntities == null) {
            Intrinsics.throwNpe();
          }
          if (serviceEntities == null)
          {
            ServiceListView view = ServicePresenter.this.getView();
            if (view != null) {
              view.showHotServices(new ArrayList());
            }
          }
          else
          {
            ServiceListView view = ServicePresenter.this.getView();
            if (view != null) {
              view.showHotServices(serviceEntities);
            }
          }
        }
      }));
    }
  }
}
