/*
 * Declares view methods for one address: show it, report a change to its default flag, and show a
 * message.
 */
package app.contract;

import app.mvp.base.BaseView;
import com.welvilin.android.commonmodule.entity.AddressEntity;

public interface AddressView extends BaseView {
    void showAddress(AddressEntity address);

    void onDefaultChanged(boolean isDefault);

    void showMessage(String message);
}
