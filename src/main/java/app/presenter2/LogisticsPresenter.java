/*
 * Loads the logistics details for one id through the LogisticsModel created in the constructor.
 * The result goes to the LogisticsView, failures are shown as a short toast, and the request
 * handle is passed to addDisposable.
 */
package app.presenter2;

import app.api.LogisticsModel;
import app.contract.LogisticsView;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import com.blankj.utilcode.util.ToastUtils;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.LogisticsDetailsEntity;
import kotlin.jvm.internal.Intrinsics;

public final class LogisticsPresenter extends BasePresenter<LogisticsView> {
    public final LogisticsModel repository;

    public LogisticsPresenter(LogisticsView mView) {
        super(mView);
        Intrinsics.checkParameterIsNotNull(mView, "mView");
        this.repository = new LogisticsModel();
    }

    /**
     * id is forwarded unchanged; no range check is made here.
     */
    public void loadLogistics(int id) {
        e.a.p.a<BaseHttpEntity<LogisticsDetailsEntity>> disposable = repository.getLogistics(id,
                new ModelCallback<BaseHttpEntity<LogisticsDetailsEntity>>() {
                    @Override
                    public void onSuccess(BaseHttpEntity<LogisticsDetailsEntity> response) {
                        Intrinsics.checkParameterIsNotNull(response, "t");
                        LogisticsView view = getView();
                        if (view != null) {
                            LogisticsDetailsEntity data = response.getData();
                            // When a view is present, null data throws via throwNpe instead of
                            // calling showLogistics; with no view, the null response passes
                            // without any error.
                            if (data != null) {
                                view.showLogistics(data);
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        }
                    }

                    @Override
                    public void onError(String str) {
                        Intrinsics.checkParameterIsNotNull(str, "str");
                        // Errors are not sent to the view, so the screen gets no failure callback
                        // from this class.
                        ToastUtils.showShort(str, new Object[0]);
                    }
                });
        addDisposable(disposable);
    }
}
