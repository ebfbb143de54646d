/*
 * Feeds an AddressListView with region lists from AddressSearchModel: a starting list from
 * getDefaultAddresses, and child lists looked up by a code. The two methods report to different
 * view methods, showAddresses and showSearchResults, so the view can fill them separately. Each
 * method passes its handle to addDisposable and needs getView() to be non-null to show anything.
 * On failure they only toast.
 */
package app.presenter2;

import com.blankj.utilcode.util.ToastUtils;
import com.welvilin.android.commonmodule.entity.AddressEntity;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;

import java.util.ArrayList;

import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import app.api.AddressSearchModel;
import app.contract.AddressListView;
import e.a.p.a;
import org.jetbrains.annotations.NotNull;

public final class RegionPresenter extends BasePresenter<AddressListView> {
    public final AddressSearchModel model = new AddressSearchModel();

    public RegionPresenter(@NotNull final AddressListView mView) {
        super(mView);
    }

    /**
     * Takes no input and asks getDefaultAddresses for the starting list.
     */
    public void loadProvinces() {
        a<BaseHttpEntity<ArrayList<AddressEntity>>> disposable = model.getDefaultAddresses(new ModelCallback<BaseHttpEntity<ArrayList<AddressEntity>>>() {
            @Override
            public void onSuccess(@NotNull BaseHttpEntity<ArrayList<AddressEntity>> t) {
                AddressListView currentView = RegionPresenter.this.getView();
                if (currentView != null) {
                    ArrayList<AddressEntity> data = t.getData();
                    // A null data field raises NullPointerException in onSuccess rather than
                    // showing an empty list.
                    if (data != null) {
                        currentView.showAddresses(data);
                    } else {
                        throw new NullPointerException();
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
     * code is passed unchanged to searchAddresses, and the resulting list goes to
     * showSearchResults, not showAddresses.
     */
    public void loadChildRegions(@NotNull String code) {
        a<BaseHttpEntity<ArrayList<AddressEntity>>> disposable = model.searchAddresses(code, new ModelCallback<BaseHttpEntity<ArrayList<AddressEntity>>>() {
            @Override
            public void onSuccess(@NotNull BaseHttpEntity<ArrayList<AddressEntity>> t) {
                AddressListView currentView = RegionPresenter.this.getView();
                if (currentView != null) {
                    ArrayList<AddressEntity> data = t.getData();
                    if (data != null) {
                        currentView.showSearchResults(data);
                    } else {
                        throw new NullPointerException();
                    }
                }
            }

            @Override
            public void onError(@NotNull String str) {
                // A failed lookup only toasts, so the view keeps whatever lists it already holds.
                ToastUtils.showShort(str, new Object[0]);
            }
        });
        addDisposable(disposable);
    }
}
