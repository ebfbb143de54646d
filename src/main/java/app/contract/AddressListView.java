/*
 * Declares what an address list view must show: a list of addresses and, through a separate
 * method, search results.
 */
package app.contract;

import app.mvp.base.BaseView;
import com.welvilin.android.commonmodule.entity.AddressEntity;

import java.util.ArrayList;

public interface AddressListView extends BaseView {
    void showAddresses(ArrayList<AddressEntity> addresses);

    void showSearchResults(ArrayList<AddressEntity> addresses);
}
