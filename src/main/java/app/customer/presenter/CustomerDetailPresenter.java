/*
 * Fetches one customer record through CustomerModel and forwards the result to a
 * CustomerDetailView. loadCustomer starts the request and hands its handle to addDisposable. The
 * anonymous ModelCallback then sends either the error text to showError or the unwrapped
 * CustomerEntity to showCustomer, in each case only while getView() returns a non-null view.
 */
package app.customer.presenter;

import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import app.model.api.CustomerModel;
import app.ui.view.CustomerDetailView;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.CustomerEntity;
import kotlin.jvm.internal.Intrinsics;

public final class CustomerDetailPresenter
  extends BasePresenter<CustomerDetailView>
{
  /**
   * Created once in the constructor and shared by every loadCustomer call.
   */
  public final CustomerModel model;
  
  public CustomerDetailPresenter(CustomerDetailView mView)
  {
    super(mView);
    this.model = new CustomerModel();
  }
  
  public void loadCustomer(String customerId, int id)
  {
    Intrinsics.checkParameterIsNotNull(customerId, "customerId");
    addDisposable(model.requestCustomer(customerId, id, new ModelCallback<BaseHttpEntity<CustomerEntity>>()
    {
      @Override
      public void onError(String str)
      {
        Intrinsics.checkParameterIsNotNull(str, "str");
        super.onError(str);
        CustomerDetailView view = CustomerDetailPresenter.this.getView();
        if (view != null) {
          view.showError(str);
        }
      }
      
      @Override
      public void onSuccess(BaseHttpEntity<CustomerEntity> t)
      {
        Intrinsics.checkParameterIsNotNull(t, "t");
        CustomerDetailView view = CustomerDetailPresenter.this.getView();
        if (view != null)
        {
          CustomerEntity customerEntity = (CustomerEntity)t.getData();
          // A success whose payload is null throws NullPointerException here instead of reaching
          // showCustomer.
          if (customerEntity == null) {
            Intrinsics.throwNpe();
          }
          view.showCustomer(customerEntity);
        }
      }
    }));
  }
}
