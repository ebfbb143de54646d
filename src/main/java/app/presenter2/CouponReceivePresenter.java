/*
 * Sends a coupon request by id through CouponReceiveModel and reports the reply text to a
 * CouponReceiveView. Failures are only toasted. The request handle is passed to addDisposable.
 */
package app.presenter2;

import com.blankj.utilcode.util.ToastUtils;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;

import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import app.api.CouponReceiveModel;
import app.contract.CouponReceiveView;
import e.a.p.a;
import org.jetbrains.annotations.NotNull;

public final class CouponReceivePresenter extends BasePresenter<CouponReceiveView> {
    public final CouponReceiveModel model = new CouponReceiveModel();

    public CouponReceivePresenter(final CouponReceiveView mView) {
        super(mView);
    }

    public void receiveCoupon(@NotNull String couponId) {
        a<BaseHttpEntity<String>> disposable = model.receiveCoupon(couponId, new ModelCallback<BaseHttpEntity<String>>() {
            @Override
            public void onSuccess(@NotNull BaseHttpEntity<String> t) {
                CouponReceiveView currentView = CouponReceivePresenter.this.getView();
                if (currentView != null) {
                    // String.valueOf turns a null payload into the text "null" instead of
                    // throwing, so showReceiveResult always receives a non-null string.
                    currentView.showReceiveResult(String.valueOf(t.getData()));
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
