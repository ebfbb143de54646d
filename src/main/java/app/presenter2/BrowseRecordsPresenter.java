/*
 * Loads pages of browse records and sends a clear request through BrowseRecordsModel, relaying the
 * results to a BrowseRecordsView. Each call passes its request handle to addDisposable and only
 * touches the view if getView() returns one. Errors are shown only as a short toast.
 */
package app.presenter2;

import com.blankj.utilcode.util.ToastUtils;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.BrowseRecordsEntity;

import java.util.ArrayList;

import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import app.api.BrowseRecordsModel;
import app.contract.BrowseRecordsView;
import e.a.p.a;
import org.jetbrains.annotations.NotNull;

public final class BrowseRecordsPresenter extends BasePresenter<BrowseRecordsView> {
    public final BrowseRecordsModel model = new BrowseRecordsModel();

    public BrowseRecordsPresenter(final BrowseRecordsView mView) {
        super(mView);
    }

    /**
     * page goes to the model unchanged. The whole list in the response is passed to
     * showBrowseRecords, so whether it is appended or replaced is up to the view.
     */
    public void loadBrowseRecords(int page) {
        a<BaseHttpEntity<ArrayList<BrowseRecordsEntity>>> disposable = model.getBrowseRecords(page, new ModelCallback<BaseHttpEntity<ArrayList<BrowseRecordsEntity>>>() {
            @Override
            public void onSuccess(@NotNull BaseHttpEntity<ArrayList<BrowseRecordsEntity>> t) {
                BrowseRecordsView currentView = BrowseRecordsPresenter.this.getView();
                if (currentView != null) {
                    ArrayList<BrowseRecordsEntity> data = t.getData();
                    // A null data field is not turned into an empty list; it raises
                    // NullPointerException inside onSuccess.
                    if (data != null) {
                        currentView.showBrowseRecords(data);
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

    /**
     * On success the view is told through onRecordsCleared, and the response payload is ignored.
     */
    public void clearBrowseRecords() {
        a<BaseHttpEntity<String>> disposable = model.clearBrowseRecords(new ModelCallback<BaseHttpEntity<String>>() {
            @Override
            public void onSuccess(@NotNull BaseHttpEntity<String> t) {
                BrowseRecordsView currentView = BrowseRecordsPresenter.this.getView();
                if (currentView != null) {
                    currentView.onRecordsCleared();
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
