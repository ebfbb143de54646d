/*
 * Presenter that loads the banner description for an id and a place. It calls
 * BannerDesRepository.requestBannerDes with an anonymous ModelCallback, caches a successful result
 * in AppPrefs and pushes it to the attached BannerDesView. An empty payload and request errors
 * both end in showError. The handle the repository returns is passed to addDisposable so the
 * presenter keeps track of it.
 */
package app.banner.presenter;

import com.welvilin.android.commonmodule.entity.BannerDesEntity;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;

import app.banner.repository.BannerDesRepository;
import app.banner.view.BannerDesView;
import app.base.util.AppPrefs;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;

import kotlin.jvm.internal.Intrinsics;

public final class BannerDesPresenter extends BasePresenter<BannerDesView> {

    public final BannerDesRepository repository = new BannerDesRepository();

    public BannerDesPresenter(BannerDesView mView) {
        super(mView);
        Intrinsics.checkParameterIsNotNull(mView, "mView");
    }

    /**
     * 访问网络
     */
    public void loadBannerDes(String id, String place) {
        Intrinsics.checkParameterIsNotNull(id, "");
        Intrinsics.checkParameterIsNotNull(place, "place");

        // The callback is built here, so each call to loadBannerDes gets its own callback and its
        // own handle.
        e.a.p.a<BaseHttpEntity<BannerDesEntity>> bannerDes = repository.requestBannerDes(id, place,
                new ModelCallback<BaseHttpEntity<BannerDesEntity>>() {
                    @Override
                    public void onSuccess(BaseHttpEntity<BannerDesEntity> t) {
                        Intrinsics.checkParameterIsNotNull(t, "");
                        // A response with null data is handled as a failure: it goes to this
                        // callback's own onError with an empty message, so the view gets showError
                        // rather than showBannerDes.
                        if (t.getData() == null) {
                            this.onError("");
                            return;
                        }
                        // The result is cached before the view check, so it is stored even when no
                        // view is attached.
                        AppPrefs.Companion.getInstance().setBannerDes(t.getData());
                        BannerDesView view = BannerDesPresenter.this.getView();
                        if (view != null) {
                            BannerDesEntity data = t.getData();
                            // Not reachable after the null check above; it only makes the non-null
                            // type explicit.
                            if (data == null) {
                                Intrinsics.throwNpe();
                            }

                            view.showBannerDes(data);
                        }
                    }

                    @Override
                    public void onError(String str) {
                        Intrinsics.checkParameterIsNotNull(str, "str");
                        // The inherited handling runs first, then the view, if one is attached,
                        // gets the message.
                        super.onError(str);
                        BannerDesView view = BannerDesPresenter.this.getView();
                        if (view != null) {
                            view.showError(str);
                        }

                    }
                });
        this.addDisposable(bannerDes);
    }
}
