/*
 * Pages through coupons filtered by status via CouponModel and shows them in a CouponView. A
 * response with no data becomes an empty list. Errors are both toasted and sent to
 * showCouponError. Each request handle is passed to addDisposable.
 */
package app.presenter2;

import com.blankj.utilcode.util.ToastUtils;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.CouponEntity;

import java.util.ArrayList;

import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import app.api.CouponModel;
import app.contract.CouponView;
import e.a.p.a;
import org.jetbrains.annotations.NotNull;

public final class CouponPresenter extends BasePresenter<CouponView> {
    public final CouponModel model = new CouponModel();

    public CouponPresenter(final CouponView mView) {
        super(mView);
    }

    /**
     * status and page go to the model unchanged, so loadCoupons(1, 2) asks getCoupons for status 1
     * and page 2; what those values mean is set by the model.
     */
    public void loadCoupons(int status, int page) {
        a<BaseHttpEntity<ArrayList<CouponEntity>>> disposable = model.getCoupons(status, page, new ModelCallback<BaseHttpEntity<ArrayList<CouponEntity>>>() {
            @Override
            public void onSuccess(@NotNull BaseHttpEntity<ArrayList<CouponEntity>> t) {
                if (t.getData() != null) {
                    CouponView currentView = CouponPresenter.this.getView();
                    if (currentView != null) {
                        ArrayList<CouponEntity> data = t.getData();
                        if (data != null) {
                            currentView.showCoupons(data);
                        } else {
                            throw new NullPointerException();
                        }
                    }
                } else {
                    // No data still calls showCoupons, with an empty list.
                    CouponView currentView2 = CouponPresenter.this.getView();
                    if (currentView2 != null) {
                        currentView2.showCoupons(new ArrayList<>());
                    }
                }
            }

            @Override
            public void onError(@NotNull String str) {
                // The failure is toasted and also passed to showCouponError so the view can show
                // its own error state.
                ToastUtils.showShort(str, new Object[0]);
                CouponView currentView = CouponPresenter.this.getView();
                if (currentView != null) {
                    currentView.showCouponError(str);
                }
            }
        });
        addDisposable(disposable);
    }
}
