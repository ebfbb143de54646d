package app.customer.presenter;

import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import app.model.api.CustomerModel;
import app.ui.view.CustomerDetailView;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.CustomerEntity;
import g.q.b.f_2;

public final class CustomerDetailPresenter
  extends BasePresenter<CustomerDetailView>
{
  public final CustomerModel model;
  
  public CustomerDetailPresenter(CustomerDetailView mView)
  {
    super(mView);
    this.model = new CustomerModel();
  }
  
  public void loadCustomer(String customerId, int id)
  {
    f_2.b(customerId, "customerId");
    addDisposable(model.requestCustomer(customerId, id, new ModelCallback<BaseHttpEntity<CustomerEntity>>()
    {
      @Override
      public void onError(String str)
      {
        f_2.b(str, "str");
        super.onError(str);
        CustomerDetailView view = CustomerDetailPresenter.this.getView();
        if (view != null) {
          view.showError(str);
        }
      }
      
      @Override
      public void onSuccess(BaseHttpEntity<CustomerEntity> t)
      {
        f_2.b(t, "t");
        CustomerDetailView view = CustomerDetailPresenter.this.getView();
        if (view != null)
        {
          CustomerEntity customerEntity = (CustomerEntity)t.getData();
          if (customerEntity == null) {
            f_2.a();
          }
          view.showCustomer(customerEntity);
        }
      }
    }));
  }
}
