/*
 * Loads one page of complaints for a customer and shows it in a ComplaintView. loadComplaints
 * forwards the customer id and paging values to ComplaintModel. Its callback delivers the list or
 * the error text to whatever view getView returns at reply time, and the request handle goes to
 * addDisposable.
 */
package app.presenter;

import app.api.request.ComplaintModel;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import app.view.ComplaintView;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.ComplaintEntity;

import java.util.ArrayList;

/**
 * 加载投诉列表
 */
public final class ComplaintPresenter extends BasePresenter<ComplaintView> {

    public final ComplaintModel model = new ComplaintModel();

    public ComplaintPresenter(ComplaintView mView) {
        super(mView);
    }

    /**
     * pageIndex and pageSize are passed through as given and are neither checked nor adjusted
     * here. The view receives only the page that came back, so joining pages together is left to
     * the view.
     */
    public void loadComplaints(String customerId, int pageIndex, int pageSize) {
        e.a.p.a disposable = model.loadComplaints(customerId, pageIndex, pageSize,
                new ModelCallback<BaseHttpEntity<ArrayList<ComplaintEntity>>>() {
                    @Override
                    public void onSuccess(BaseHttpEntity<ArrayList<ComplaintEntity>> response) {
                        ComplaintView view = getView();
                        if (view != null) {
                            ArrayList<ComplaintEntity> data = response.getData();
                            // A missing list throws NullPointerException inside the callback,
                            // while an empty one is shown as is.
                            if (data == null) {
                                throw new NullPointerException();
                            }
                            view.showComplaints(data);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        ComplaintView view = getView();
                        if (view != null) {
                            view.showComplaintError(error);
                        }
                    }
                });
        addDisposable(disposable);
    }
}
