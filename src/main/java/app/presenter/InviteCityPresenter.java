/*
 * Feeds a CityInviteView from InviteMapModel: loadHomeCity fetches the home city for a customer
 * id, and fetchInvite queries invites with a string map. The two calls are independent and may run
 * in either order. Each wraps its result in an anonymous ModelCallback, keeps the returned handle
 * via addDisposable, and updates the view only while getView returns a view. Responses whose data
 * is null fail with a NullPointerException rather than reaching the view.
 */
package app.presenter;

import app.api.request.InviteMapModel;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import app.view.CityInviteView;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.HomeCityEntity;
import com.welvilin.android.commonmodule.entity.InviteEntity;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class InviteCityPresenter extends BasePresenter<CityInviteView> {
    public final InviteMapModel model = new InviteMapModel();

    public InviteCityPresenter(CityInviteView mView) {
        super(mView);
    }

    /**
     * Success passes the non-null HomeCityEntity to showCityResult. Failure runs ModelCallback's
     * onError, then shows the text with showCityInviteMessage.
     */
    public void loadHomeCity(String customerId) {
        e.a.p.a<BaseHttpEntity<HomeCityEntity>> subscription = this.model.fetchHomeCity(customerId, new ModelCallback<BaseHttpEntity<HomeCityEntity>>() {
            @Override
            public void onSuccess(BaseHttpEntity<HomeCityEntity> baseHttpEntity) {
                CityInviteView viewOf = InviteCityPresenter.this.getView();
                if (viewOf != null) {
                    HomeCityEntity data = baseHttpEntity.getData();
                    // Null data throws through Intrinsics.throwNpe. The throw null is never
                    // reached and exists only because throwNpe is void to the compiler.
                    if (data == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    viewOf.showCityResult(data);
                }
            }

            @Override
            public void onError(String str) {
                super.onError(str);
                CityInviteView viewOf = InviteCityPresenter.this.getView();
                if (viewOf != null) {
                    viewOf.showCityInviteMessage(str);
                }
            }
        });
        addDisposable(subscription);
    }

    /**
     * The query map goes straight to getInvites. A result reaches showInviteResult, and an error
     * message reaches showErrorMessage.
     */
    public void fetchInvite(HashMap<String, String> map) {
        e.a.p.a<BaseHttpEntity<InviteEntity>> subscription = this.model.getInvites(map, new ModelCallback<BaseHttpEntity<InviteEntity>>() {
            @Override
            public void onSuccess(BaseHttpEntity<InviteEntity> baseHttpEntity) {
                CityInviteView viewOf = InviteCityPresenter.this.getView();
                if (viewOf != null) {
                    InviteEntity data = baseHttpEntity.getData();
                    if (data == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    viewOf.showInviteResult(data);
                }
            }

            @Override
            public void onError(String str) {
                super.onError(str);
                CityInviteView viewOf = InviteCityPresenter.this.getView();
                if (viewOf != null) {
                    viewOf.showErrorMessage(str);
                }
            }
        });
        addDisposable(subscription);
    }
}
