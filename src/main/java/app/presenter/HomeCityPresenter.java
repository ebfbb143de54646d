/*
 * Drives a HomeCityView from StringResultModel with two independent requests. loadHomeCity fetches
 * the home city of a customer and hands the entity to showCity, while submitHomeInfo posts a
 * string map and hands the returned string to the view. Each request passes an anonymous
 * ModelCallback, registers the returned handle with addDisposable, and touches the view only while
 * getView is non-null. Errors go through ModelCallback's onError before they reach the view.
 */
package app.presenter;

import app.api.request.StringResultModel;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import app.view.HomeCityView;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.HomeCityEntity;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class HomeCityPresenter extends BasePresenter<HomeCityView> {
    public final StringResultModel model = new StringResultModel();

    public HomeCityPresenter(HomeCityView mView) {
        super(mView);
    }

    public void loadHomeCity(String customerId) {
        e.a.p.a<BaseHttpEntity<HomeCityEntity>> subscription = this.model.fetchHomeCity(customerId, new ModelCallback<BaseHttpEntity<HomeCityEntity>>() {
            @Override
            public void onSuccess(BaseHttpEntity<HomeCityEntity> baseHttpEntity) {
                HomeCityView viewOf = HomeCityPresenter.this.getView();
                if (viewOf != null) {
                    HomeCityEntity data = baseHttpEntity.getData();
                    // A success whose data is null throws a NullPointerException from Kotlin's
                    // Intrinsics instead of passing null to the view. The following throw null
                    // only satisfies the compiler, since throwNpe is declared void. The data is
                    // checked only when a view is attached.
                    if (data == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    viewOf.showCity(data);
                }
            }

            @Override
            public void onError(String str) {
                super.onError(str);
                HomeCityView viewOf = HomeCityPresenter.this.getView();
                if (viewOf != null) {
                    viewOf.showCityMessage(str);
                }
            }
        });
        addDisposable(subscription);
    }

    /**
     * The map is passed to postMap unchanged. On success the non-null string in the response data
     * goes to showCityListError, and on failure the error text goes to showCityError.
     */
    public void submitHomeInfo(HashMap<String, String> map) {
        e.a.p.a<BaseHttpEntity<String>> subscription = this.model.postMap(map, new ModelCallback<BaseHttpEntity<String>>() {
            @Override
            public void onSuccess(BaseHttpEntity<String> baseHttpEntity) {
                HomeCityView viewOf = HomeCityPresenter.this.getView();
                if (viewOf != null) {
                    String data = baseHttpEntity.getData();
                    if (data == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    viewOf.showCityListError(data);
                }
            }

            @Override
            public void onError(String str) {
                super.onError(str);
                HomeCityView viewOf = HomeCityPresenter.this.getView();
                if (viewOf != null) {
                    viewOf.showCityError(str);
                }
            }
        });
        addDisposable(subscription);
    }
}
