/*
 * Loads, creates and updates a single address through AddressModel and reports results to an
 * AddressView. Every method has the same shape: call the model with an anonymous ModelCallback,
 * pass the returned handle to addDisposable, and on success call the view only when getView() is
 * non-null. Failures are reported only as a short toast; no view method is called on error. Save
 * and update differ only in the extra id argument and in the flag they pass to onDefaultChanged.
 */
package app.presenter2;

import com.blankj.utilcode.util.ToastUtils;
import com.welvilin.android.commonmodule.entity.AddressEntity;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;

import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import app.api.AddressModel;
import app.contract.AddressView;
import e.a.p.a;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AddressPresenter extends BasePresenter<AddressView> {
    /**
     * Unlike the other presenters' models, this field is not final, so it can be replaced after
     * construction.
     */
    public AddressModel model = new AddressModel();

    public AddressPresenter(final AddressView mView) {
        super(mView);
    }

    /**
     * Fetches one address by addressId and hands it to showAddress.
     */
    public void loadAddress(int addressId) {
        a<BaseHttpEntity<AddressEntity>> disposable = model.getAddress(addressId, new ModelCallback<BaseHttpEntity<AddressEntity>>() {
            @Override
            public void onSuccess(@NotNull BaseHttpEntity<AddressEntity> t) {
                // When the response has no data, the view is not called at all and no error is
                // raised.
                if (t.getData() != null) {
                    AddressView currentView = AddressPresenter.this.getView();
                    if (currentView != null) {
                        AddressEntity data = t.getData();
                        if (data != null) {
                            currentView.showAddress(data);
                        } else {
                            throw new NullPointerException();
                        }
                    }
                }
            }

            @Override
            public void onError(@NotNull String str) {
                ToastUtils.showShort(str, new Object[0]);
            }
        });
        addDisposable(disposable);
    }

    /**
     * The String payload from getDefaultAddressId goes to showMessage untouched.
     */
    public void loadDefaultAddressId() {
        a<BaseHttpEntity<String>> disposable = model.getDefaultAddressId(new ModelCallback<BaseHttpEntity<String>>() {
            @Override
            public void onSuccess(@NotNull BaseHttpEntity<String> t) {
                String message = t.getData();
                // A null payload skips the view silently.
                if (message != null) {
                    AddressView currentView = AddressPresenter.this.getView();
                    if (currentView != null) {
                        currentView.showMessage(message);
                    }
                }
            }

            @Override
            public void onError(@NotNull String str) {
                ToastUtils.showShort(str, new Object[0]);
            }
        });
        addDisposable(disposable);
    }

    /**
     * defaultStatus and tag may be null and are passed through as given. All ten values go to the
     * model in the order declared here, followed by the callback.
     */
    public void saveAddress(@NotNull String name,
                            @NotNull String phone,
                            @Nullable Integer defaultStatus,
                            @NotNull String province,
                            @NotNull String city,
                            @NotNull String area,
                            @NotNull String street,
                            @NotNull String detailAddress,
                            @Nullable String tag,
                            @NotNull String code) {
        a<BaseHttpEntity<String>> disposable = model.saveAddress(name,
                phone,
                defaultStatus,
                province,
                city,
                area,
                street,
                detailAddress,
                tag,
                code,
                new ModelCallback<BaseHttpEntity<String>>() {
                    @Override
                    public void onSuccess(@NotNull BaseHttpEntity<String> t) {
                        // The response body is not read; success alone triggers
                        // onDefaultChanged(true).
                        AddressView currentView = AddressPresenter.this.getView();
                        if (currentView != null) {
                            currentView.onDefaultChanged(true);
                        }
                    }

                    @Override
                    public void onError(@NotNull String str) {
                        // A failed save only toasts; onDefaultChanged is not called.
                        ToastUtils.showShort(str, new Object[0]);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Takes the same fields as saveAddress plus id, which is passed to the model right after code.
     */
    public void updateAddress(@NotNull String name,
                              @NotNull String phone,
                              @Nullable Integer defaultStatus,
                              @NotNull String province,
                              @NotNull String city,
                              @NotNull String area,
                              @NotNull String street,
                              @NotNull String detailAddress,
                              @Nullable String tag,
                              @NotNull String code,
                              int id) {
        a<BaseHttpEntity<String>> disposable = model.updateAddress(name,
                phone,
                defaultStatus,
                province,
                city,
                area,
                street,
                detailAddress,
                tag,
                code,
                id,
                new ModelCallback<BaseHttpEntity<String>>() {
                    @Override
                    public void onSuccess(@NotNull BaseHttpEntity<String> t) {
                        AddressView currentView = AddressPresenter.this.getView();
                        if (currentView != null) {
                            // An update reports onDefaultChanged(false) where a save reports true,
                            // which is how the view can tell the two outcomes apart.
                            currentView.onDefaultChanged(false);
                        }
                    }

                    @Override
                    public void onError(@NotNull String str) {
                        ToastUtils.showShort(str, new Object[0]);
                    }
                });
        addDisposable(disposable);
    }
}
