/*
 * Lists the customers linked to an owner's estate and binds new relations for a CustomerView,
 * using a CustomerEstateRepository. Both methods take the customer id and the estate id, call the
 * repository with an anonymous ModelCallback, and pass the returned handle to addDisposable. They
 * report results or error text to the view only while getView() is non-null.
 */
package app.estate;

import app.estate.api.CustomerEstateRepository;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import app.view2.CustomerView;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.CustomerEntity;
import e.a.p.a;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 业主关联的客户信息
 */
public final class CustomerRelationPresenter extends BasePresenter<CustomerView> {
    public final CustomerEstateRepository model = new CustomerEstateRepository();

    public CustomerRelationPresenter(@NotNull CustomerView mView) {
        super(mView);
    }

    /**
     * Asks getCustomers for the CustomerEntity list of this customer and estate; the list goes to
     * showCustomers, and an error message goes to showSearchResult.
     */
    public void loadCustomers(@NotNull String customerId, @NotNull String estateId) {
        a<BaseHttpEntity<ArrayList<CustomerEntity>>> disposable = model
                .getCustomers(customerId, estateId, new ModelCallback<BaseHttpEntity<ArrayList<CustomerEntity>>>() {
                    @Override
                    public void onSuccess(@NotNull BaseHttpEntity<ArrayList<CustomerEntity>> response) {
                        CustomerView view = getView();
                        if (view != null)
                            view.showCustomers(Objects.requireNonNull(response.getData()));
                    }

                    @Override
                    public void onError(@NotNull String message) {
                        super.onError(message);
                        CustomerView view = getView();
                        if (view != null)
                            view.showSearchResult(message);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * relationIds arrives as a single string and is forwarded unchanged to the repository's
     * bindRelations, together with both ids.
     */
    public void bindRelations(@NotNull String customerId, @NotNull String estateId,
                              @NotNull String relationIds) {
        a<BaseHttpEntity<Object>> disposable = model
                .bindRelations(customerId, estateId, relationIds, new ModelCallback<BaseHttpEntity<Object>>() {
                    @Override
                    public void onSuccess(@NotNull BaseHttpEntity<Object> response) {
                        // The reply body is not read; success only calls showEmptyState.
                        CustomerView view = getView();
                        if (view != null)
                            view.showEmptyState();
                    }

                    @Override
                    public void onError(@NotNull String message) {
                        // The base ModelCallback handling runs first, and then showCustomerError
                        // gets the message.
                        super.onError(message);
                        CustomerView view = getView();
                        if (view != null)
                            view.showCustomerError(message);
                    }
                });
        addDisposable(disposable);
    }
}
