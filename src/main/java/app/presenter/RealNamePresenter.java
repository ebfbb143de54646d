/*
 * Submits real-name details for a customer through RealNameModel and reports to a ProgressView:
 * success dismisses the progress display, and failure shows the error text. The returned handle is
 * registered with addDisposable. No view call happens if getView returns null.
 */
package app.presenter;

import app.api.request.RealNameModel;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import app.view.ProgressView;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;

public final class RealNamePresenter extends BasePresenter<ProgressView> {
    public final RealNameModel model = new RealNameModel();

    public RealNamePresenter(ProgressView mView) {
        super(mView);
    }

    public void submitRealName(String cardNo, String customerId, String mobile, String realName) {
        // Arguments go to the model in the order cardNo, customerId, mobile, realName. All four
        // are Strings, so the compiler would not catch them being swapped.
        e.a.p.a<BaseHttpEntity<Object>> subscription = this.model.submitRealName(cardNo, customerId, mobile, realName, new ModelCallback<BaseHttpEntity<Object>>() {
            @Override
            public void onSuccess(BaseHttpEntity<Object> baseHttpEntity) {
                ProgressView viewOf = RealNamePresenter.this.getView();
                if (viewOf != null) {
                    viewOf.dismissProgress();
                }
            }

            @Override
            public void onError(String str) {
                super.onError(str);
                ProgressView viewOf = RealNamePresenter.this.getView();
                if (viewOf != null) {
                    viewOf.showProgressError(str);
                }
            }
        });
        addDisposable(subscription);
    }
}
