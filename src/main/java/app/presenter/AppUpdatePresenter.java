/*
 * Asks the update model about a given version string and passes the answer to the attached
 * UpdateView. checkUpdate starts the request and gives the model a callback that routes either the
 * payload or the error text to the view. The handle the model returns is registered through
 * addDisposable, which BasePresenter provides.
 */
package app.presenter;

import app.api.request.UpdateModel;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import app.view.UpdateView;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.UpdateEntity;

/**
 * 检查app版本更新
 */
public final class AppUpdatePresenter extends BasePresenter<UpdateView> {

    public final UpdateModel model = new UpdateModel();

    public AppUpdatePresenter(UpdateView mView) {
        super(mView);
    }

    public void checkUpdate(String version) {
        // The view is looked up again when the callback runs rather than captured now, so if
        // getView returns null at that moment the result is dropped.
        e.a.p.a disposable = model.checkUpdate(version, new ModelCallback<BaseHttpEntity<UpdateEntity>>() {
            @Override
            public void onSuccess(BaseHttpEntity<UpdateEntity> response) {
                UpdateView view = getView();
                if (view != null) {
                    UpdateEntity data = response.getData();
                    // A success reply with no data throws NullPointerException from the callback
                    // instead of going to showUpdateError.
                    if (data == null) {
                        throw new NullPointerException();
                    }
                    view.showUpdate(data);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                UpdateView view = getView();
                if (view != null) {
                    view.showUpdateError(error);
                }
            }
        });
        addDisposable(disposable);
    }
}
