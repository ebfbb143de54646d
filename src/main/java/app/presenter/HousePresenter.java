/*
 * Lists a customer's houses and binds one of them, reporting to a HouseView. loadHouses fetches
 * the list, and bindHouse sends the estate id of the chosen entry. Both route replies through
 * callbacks that fetch the view with getView at reply time, and both register their request handle
 * with addDisposable. On success bindHouse echoes back the same HouseEntity object it was given.
 */
package app.presenter;

import app.api.request.HouseModel;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import app.view.HouseView;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.HouseEntity;

import java.util.ArrayList;

public final class HousePresenter extends BasePresenter<HouseView> {

    public final HouseModel model = new HouseModel();

    public HousePresenter(HouseView mView) {
        super(mView);
    }

    public void loadHouses(String customerId) {
        e.a.p.a disposable = model.loadHouses(customerId,
                new ModelCallback<BaseHttpEntity<ArrayList<HouseEntity>>>() {
                    @Override
                    public void onSuccess(BaseHttpEntity<ArrayList<HouseEntity>> response) {
                        HouseView view = getView();
                        if (view != null) {
                            ArrayList<HouseEntity> data = response.getData();
                            if (data == null) {
                                throw new NullPointerException();
                            }
                            view.showHouses(data);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // List errors go to showHouseMessage while bind errors go to
                        // showHouseError, so the view can tell which call failed.
                        super.onError(error);
                        HouseView view = getView();
                        if (view != null) {
                            view.showHouseMessage(error);
                        }
                    }
                });
        addDisposable(disposable);
    }

    /**
     * msg must be non-null, because getEstateId is called on it before any request starts. Its
     * estate id is sent as a string; for example, an id of 42 is sent as "42".
     */
    public void bindHouse(String customerId, HouseEntity msg) {
        e.a.p.a disposable = model.bindHouse(customerId, String.valueOf(msg.getEstateId()),
                new ModelCallback<BaseHttpEntity<Object>>() {
                    @Override
                    public void onSuccess(BaseHttpEntity<Object> response) {
                        HouseView view = getView();
                        if (view != null) {
                            // The response body is ignored, and the view gets back the entity the
                            // caller passed in rather than data from the reply.
                            view.showHouse(msg);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        HouseView view = getView();
                        if (view != null) {
                            view.showHouseError(error);
                        }
                    }
                });
        addDisposable(disposable);
    }
}
