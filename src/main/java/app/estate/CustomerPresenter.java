/*
 * Drives a HouseView through customer and house requests: uploading a customer image, three
 * map-based customer calls, and loading one house. Every method calls one CustomerHouseRepository
 * operation with an anonymous ModelCallback and passes the returned handle to addDisposable.
 * Successful data calls push the unwrapped response data to the view, while the three map calls
 * only hide progress on success. Failures forward the message after the inherited ModelCallback
 * handling has run. Each view step is skipped when getView() returns null.
 */
package app.estate;

import app.estate.api.CustomerHouseRepository;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import app.view2.HouseView;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.UploadImgEntity;
import com.welvilin.android.commonmodule.entity.UserHouseEntity;
import e.a.p.a;
import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.Objects;

/**
 * 房产信息的联系人信息
 */
public final class CustomerPresenter extends BasePresenter<HouseView> {
    /**
     * A single repository shared by every request method of this presenter.
     */
    public final CustomerHouseRepository model = new CustomerHouseRepository();

    /**
     * Stores the view in BasePresenter; the callbacks fetch it back with getView() each time they
     * fire instead of holding it directly.
     */
    public CustomerPresenter(@NotNull HouseView mView) {
        super(mView);
    }

    /**
     * Uploads an image for the given customer id; the resulting UploadImgEntity goes to
     * showUploadedImage, and a failure message goes to showUploadedUrl.
     */
    public void uploadImage(@NotNull String customerId) {
        a<BaseHttpEntity<UploadImgEntity>> disposable = model
                .uploadCustomerImage(customerId, new ModelCallback<BaseHttpEntity<UploadImgEntity>>() {
                    @Override
                    public void onSuccess(@NotNull BaseHttpEntity<UploadImgEntity> response) {
                        HouseView view = getView();
                        if (view != null)
                            view.showUploadedImage(Objects.requireNonNull(response.getData()));
                    }

                    @Override
                    public void onError(@NotNull String message) {
                        super.onError(message);
                        HouseView view = getView();
                        if (view != null)
                            view.showUploadedUrl(message);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Sends the field map through submitCustomer and ignores the success body, calling only
     * hideProgress, so no data from the reply reaches the view.
     */
    public void removeCustomer(@NotNull HashMap<String, String> map) {
        a<BaseHttpEntity<Object>> disposable = model
                .submitCustomer(map, new ModelCallback<BaseHttpEntity<Object>>() {
                    @Override
                    public void onSuccess(@NotNull BaseHttpEntity<Object> response) {
                        HouseView view = getView();
                        if (view != null)
                            view.hideProgress();
                    }

                    @Override
                    public void onError(@NotNull String message) {
                        // Runs the default ModelCallback error handling before the view shows the
                        // message with showError.
                        super.onError(message);
                        HouseView view = getView();
                        if (view != null)
                            view.showError(message);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Follows the same flow as removeCustomer but goes through updateCustomer: the map is sent,
     * success hides progress, and failure calls showError.
     */
    public void editCustomer(@NotNull HashMap<String, String> map) {
        a<BaseHttpEntity<Object>> disposable = model
                .updateCustomer(map, new ModelCallback<BaseHttpEntity<Object>>() {
                    @Override
                    public void onSuccess(@NotNull BaseHttpEntity<Object> response) {
                        HouseView view = getView();
                        if (view != null)
                            view.hideProgress();
                    }

                    @Override
                    public void onError(@NotNull String message) {
                        super.onError(message);
                        HouseView view = getView();
                        if (view != null)
                            view.showError(message);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Sends the map through queryCustomers, with the same success and error handling as the two
     * methods above.
     */
    public void addCustomer(@NotNull HashMap<String, String> map) {
        a<BaseHttpEntity<Object>> disposable = model
                .queryCustomers(map, new ModelCallback<BaseHttpEntity<Object>>() {
                    @Override
                    public void onSuccess(@NotNull BaseHttpEntity<Object> response) {
                        HouseView view = getView();
                        if (view != null)
                            view.hideProgress();
                    }

                    @Override
                    public void onError(@NotNull String message) {
                        super.onError(message);
                        HouseView view = getView();
                        if (view != null)
                            view.showError(message);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Loads the house record for a numeric id; success passes the UserHouseEntity to
     * showHouseDetail, and failure passes the message to showLocation.
     */
    public void loadHouse(int id) {
        a<BaseHttpEntity<UserHouseEntity>> disposable = model
                .getUserHouse(id, new ModelCallback<BaseHttpEntity<UserHouseEntity>>() {
                    @Override
                    public void onSuccess(@NotNull BaseHttpEntity<UserHouseEntity> response) {
                        HouseView view = getView();
                        if (view != null)
                            view.showHouseDetail(Objects.requireNonNull(response.getData()));
                    }

                    @Override
                    public void onError(@NotNull String message) {
                        super.onError(message);
                        HouseView view = getView();
                        if (view != null)
                            view.showLocation(message);
                    }
                });
        // The handle is passed to addDisposable, as every method here does, so BasePresenter holds
        // it rather than it being discarded.
        addDisposable(disposable);
    }
}
