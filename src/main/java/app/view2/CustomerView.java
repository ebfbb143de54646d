/*
 * Callbacks for showing a customer list, an empty state, an error message, or the key of a search.
 */
package app.view2;

import app.mvp.base.BaseView;

import com.welvilin.android.commonmodule.entity.CustomerEntity;

import java.util.ArrayList;

public interface CustomerView extends BaseView  {

    void showEmptyState();
    void showCustomerError(String msg);
    void showCustomers(ArrayList<CustomerEntity> customers);
    void showSearchResult(String key);

}
