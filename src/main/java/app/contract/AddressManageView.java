/*
 * Declares view methods to show an address list, react to one address being deleted by id, and
 * show an error message.
 */
package app.contract;

import app.mvp.base.BaseView;
import com.welvilin.android.commonmodule.entity.AddressEntity;

import java.util.ArrayList;

public interface AddressManageView extends BaseView {
    void showAddressList(ArrayList<AddressEntity> addresses);

    void onAddressDeleted(int addressId);

    void showError(String message);
}
