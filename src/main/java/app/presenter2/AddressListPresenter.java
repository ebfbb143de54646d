/*
 * Lists a page of addresses and deletes addresses for an AddressManageView through
 * AddressListModel. Each method starts a model request with an anonymous ModelCallback and passes
 * the returned handle to addDisposable. Results reach the view only if getView() returns non-null
 * when the callback runs. A list response with no data is shown as an empty list, and list errors
 * are both toasted and forwarded to the view.
 */
package app.presenter2;

import com.blankj.utilcode.util.ToastUtils;
import com.welvilin.android.commonmodule.entity.AddressEntity;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;

import java.util.ArrayList;

import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import app.api.AddressListModel;
import app.contract.AddressManageView;
import e.a.p.a;
import org.jetbrains.annotations.NotNull;

public final class AddressListPresenter extends BasePresenter<AddressManageView> {
    public final AddressListModel model = new AddressListModel();

    public AddressListPresenter(final AddressManageView mView) {
        super(mView);
    }

    /**
     * pageIndex is sent to the model unchanged, so which number is the first page is set outside
     * this method.
     */
    public void loadAddressList(int pageIndex) {
        a<BaseHttpEntity<ArrayList<AddressEntity>>> disposable = model.getAddressList(pageIndex, new ModelCallback<BaseHttpEntity<ArrayList<AddressEntity>>>() {
            @Override
            public void onSuccess(@NotNull BaseHttpEntity<ArrayList<AddressEntity>> t) {
                if (t.getData() != null) {
                    AddressManageView currentView = AddressListPresenter.this.getView();
                    if (currentView != null) {
                        ArrayList<AddressEntity> data = t.getData();
                        if (data != null) {
                            currentView.showAddressList(data);
                        } else {
                            throw new NullPointerException();
                        }
                    }
                } else {
                    // A response without data still updates the view, with an empty list, so the
                    // view never waits on a missing reply.
                    AddressManageView currentView2 = AddressListPresenter.this.getView();
                    if (currentView2 != null) {
                        currentView2.showAddressList(new ArrayList<>());
                    }
                }
            }

            @Override
            public void onError(@NotNull String str) {
                // The error text is shown as a short toast and also handed to showError, so the
                // view can update its own state for the failure.
                ToastUtils.showShort(str, new Object[0]);
                AddressManageView currentView = AddressListPresenter.this.getView();
                if (currentView != null) {
                    currentView.showError(str);
                }
            }
        });
        addDisposable(disposable);
    }

    /**
     * position is never sent to the server; the callback keeps it and hands it back, so
     * deleteAddress(42, 3) later calls onAddressDeleted(3).
     */
    public void deleteAddress(int addressId, int position) {
        a<BaseHttpEntity<String>> disposable = model.deleteAddress(addressId, new ModelCallback<BaseHttpEntity<String>>() {
            @Override
            public void onSuccess(@NotNull BaseHttpEntity<String> t) {
                AddressManageView currentView = AddressListPresenter.this.getView();
                if (currentView != null) {
                    currentView.onAddressDeleted(position);
                }
            }

            @Override
            public void onError(@NotNull String str) {
                // A failed delete only toasts, and onAddressDeleted is not called.
                ToastUtils.showShort(str, new Object[0]);
            }
        });
        addDisposable(disposable);
    }
}
