/*
 * Sends one temp id to DetailByIdModel.getDetailById and reports to a RefreshView. Success calls
 * onRefresh and ignores the response. Failure shows the error through showRefreshError after
 * ModelCallback's own onError has run.
 */
package app.presenter;

import app.api.request.DetailByIdModel;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import app.view.RefreshView;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;

public final class TempPresenter extends BasePresenter<RefreshView> {
    public final DetailByIdModel model = new DetailByIdModel();

    public TempPresenter(RefreshView mView) {
        super(mView);
    }

    public void removeTemp(String tempId) {
        // The handle returned here is passed to addDisposable below. Both callbacks do nothing
        // when getView has returned null.
        e.a.p.a<BaseHttpEntity<Object>> subscription = this.model.getDetailById(tempId, new ModelCallback<BaseHttpEntity<Object>>() {
            @Override
            public void onSuccess(BaseHttpEntity<Object> baseHttpEntity) {
                RefreshView viewOf = TempPresenter.this.getView();
                if (viewOf != null) {
                    viewOf.onRefresh();
                }
            }

            @Override
            public void onError(String str) {
                super.onError(str);
                RefreshView viewOf = TempPresenter.this.getView();
                if (viewOf != null) {
                    viewOf.showRefreshError(str);
                }
            }
        });
        addDisposable(subscription);
    }
}
