/*
 * Requests the list of customers for a customer id through CustomerListModel and hands the outcome
 * to a CustomerListView. The request handle goes to addDisposable. The callback sends failure text
 * to showMessage and the unwrapped ArrayList to showCustomerList, and skips both whenever
 * getView() is null.
 */
package app.customer.presenter;

import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import app.model.api.CustomerListModel;
import app.ui.view.CustomerListView;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.CustomerEntity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class CustomerListPresenter
  extends BasePresenter<CustomerListView>
{
  public final CustomerListModel model;
  
  public CustomerListPresenter(CustomerListView mView)
  {
    super(mView);
    this.model = new CustomerListModel();
  }
  
  public void loadCustomers(String customerId)
  {
    // A null customerId is rejected with an exception before any request is made.
    Intrinsics.checkParameterIsNotNull(customerId, "customerId");
    addDisposable(model.requestCustomerList(customerId, new ModelCallback<BaseHttpEntity<ArrayList<CustomerEntity>>>()
    {
      @Override
      public void onError(String str)
      {
        Intrinsics.checkParameterIsNotNull(str, "str");
        super.onError(str);
        CustomerListView view = CustomerListPresenter.this.getView();
        if (view != null) {
          view.showMessage(str);
        }
      }
      
      @Override
      public void onSuccess(BaseHttpEntity<ArrayList<CustomerEntity>> t)
      {
        Intrinsics.checkParameterIsNotNull(t, "t");
        CustomerListView view = CustomerListPresenter.this.getView();
        if (view != null)
        {
          ArrayList<CustomerEntity> customerEntities = (ArrayList)t.getData();
          // An empty list passes through unchanged, but a missing list throws NullPointerException
          // rather than being shown as empty.
          if (customerEntities == null) {
            Intrinsics.throwNpe();
          }
          view.showCustomerList(customerEntities);
        }
      }
    }));
  }
}
