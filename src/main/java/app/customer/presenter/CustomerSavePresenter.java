/*
 * Sends customer form data, given as a field-name-to-value map, through FormModel and reports the
 * result to an ActionView. addCustomer uses submitForm and calls showSuccess on success;
 * updateCustomer uses queryForm and calls clearForm on success. Both show the error text with
 * showToast, and neither reads the String payload of a successful response.
 */
package app.customer.presenter;

import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import app.model.api.FormModel;
import app.ui.view.ActionView;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class CustomerSavePresenter
  extends BasePresenter<ActionView>
{
  /**
   * One FormModel serves both add and update calls.
   */
  public final FormModel model;
  
  public CustomerSavePresenter(ActionView mView)
  {
    super(mView);
    this.model = new FormModel();
  }
  
  public void addCustomer(HashMap<String, String> map)
  {
    Intrinsics.checkParameterIsNotNull(map, "map");
    addDisposable(model.submitForm(map, new ModelCallback<BaseHttpEntity<String>>()
    {
      @Override
      public void onError(String str)
      {
        Intrinsics.checkParameterIsNotNull(str, "str");
        // The base callback's onError runs before the toast is shown.
        super.onError(str);
        ActionView view = CustomerSavePresenter.this.getView();
        if (view != null) {
          view.showToast(str);
        }
      }
      
      @Override
      public void onSuccess(BaseHttpEntity<String> t)
      {
        Intrinsics.checkParameterIsNotNull(t, "t");
        ActionView view = CustomerSavePresenter.this.getView();
        if (view != null) {
          view.showSuccess();
        }
      }
    }));
  }
  
  public void updateCustomer(HashMap<String, String> map)
  {
    Intrinsics.checkParameterIsNotNull(map, "map");
    // Takes the same map as addCustomer; only the model method and the success reaction differ.
    addDisposable(model.queryForm(map, new ModelCallback<BaseHttpEntity<String>>()
    {
      @Override
      public void onError(String str)
      {
        Intrinsics.checkParameterIsNotNull(str, "str");
        super.onError(str);
        ActionView view = CustomerSavePresenter.this.getView();
        if (view != null) {
          view.showToast(str);
        }
      }
      
      @Override
      public void onSuccess(BaseHttpEntity<String> t)
      {
        Intrinsics.checkParameterIsNotNull(t, "t");
        ActionView view = CustomerSavePresenter.this.getView();
        // With a null view the form is not cleared and no message is shown.
        if (view != null) {
          view.clearForm();
        }
      }
    }));
  }
}
