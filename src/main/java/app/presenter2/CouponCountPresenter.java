/*
 * Requests a list of coupon counts from CouponCountModel and forwards it to a CouponCountView. The
 * request handle goes to addDisposable, and the view is called only if getView() is non-null.
 * Failures appear only as a short toast.
 */
package app.presenter2;

import com.blankj.utilcode.util.ToastUtils;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.CouponCountEntity;

import java.util.ArrayList;

import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import app.api.CouponCountModel;
import app.contract.CouponCountView;
import e.a.p.a;
import org.jetbrains.annotations.NotNull;

public final class CouponCountPresenter extends BasePresenter<CouponCountView> {
    public final CouponCountModel model = new CouponCountModel();

    public CouponCountPresenter(final CouponCountView mView) {
        super(mView);
    }

    /**
     * Takes no arguments, so each call repeats the same request. The list is passed on exactly as
     * received.
     */
    public void loadCouponCount() {
        a<BaseHttpEntity<ArrayList<CouponCountEntity>>> disposable = model.getCouponCounts(new ModelCallback<BaseHttpEntity<ArrayList<CouponCountEntity>>>() {
            @Override
            public void onSuccess(@NotNull BaseHttpEntity<ArrayList<CouponCountEntity>> t) {
                CouponCountView currentView = CouponCountPresenter.this.getView();
                if (currentView != null) {
                    ArrayList<CouponCountEntity> data = t.getData();
                    // A null data field raises NullPointerException inside onSuccess rather than
                    // showing an empty list.
                    if (data != null) {
                        currentView.showCouponCounts(data);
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
}
