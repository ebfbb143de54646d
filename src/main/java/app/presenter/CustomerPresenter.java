/*
 * Asks CustomerModel, through fetchCustomer, to act on one customer id and reports the outcome to
 * a LoadingView: success ends loading, and failure shows the error text. The model call returns a
 * handle that is registered with addDisposable. Both callbacks reach the view only through getView
 * and skip the update when it returns null.
 */
package app.presenter;

import app.api.request.CustomerModel;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import app.view.LoadingView;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;

public final class CustomerPresenter extends BasePresenter<LoadingView> {
    public final CustomerModel model = new CustomerModel();

    public CustomerPresenter(LoadingView mView) {
        super(mView);
    }

    public void removeCustomer(String customerId) {
        e.a.p.a<BaseHttpEntity<Object>> subscription = this.model.fetchCustomer(customerId, new ModelCallback<BaseHttpEntity<Object>>() {
            @Override
            public void onSuccess(BaseHttpEntity<Object> baseHttpEntity) {
                LoadingView viewOf = CustomerPresenter.this.getView();
                if (viewOf != null) {
                    viewOf.onLoadFinished();
                }
            }

            @Override
            public void onError(String str) {
                // ModelCallback's own error handling runs before the view is told.
                super.onError(str);
                LoadingView viewOf = CustomerPresenter.this.getView();
                if (viewOf != null) {
                    viewOf.showLoadError(str);
                }
            }
        });
        addDisposable(subscription);
    }
}
