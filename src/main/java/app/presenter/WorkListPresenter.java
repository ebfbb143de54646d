/*
 * Presenter for the work-order list screen, calling WorkListModel and reporting back to a
 * WorkListView. Every method starts one request, attaches an anonymous callback and passes the
 * subscription to addDisposable. Each callback fetches the view again when the reply arrives and
 * ignores the reply if the view is null. The two loads fill the list through showWorks;
 * finishOrder and acceptReport report the changed position through setWorkCount; rejectReport
 * reports through setPage. Each kind of failure goes to its own warning, message or error display.
 */
package app.presenter;

import app.api.request.WorkListModel;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import app.view.WorkListView;

import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.WorkEntity;

import java.util.ArrayList;

public final class WorkListPresenter extends BasePresenter<WorkListView> {

    /**
     * One model instance is shared by all requests from this presenter.
     */
    public final WorkListModel model = new WorkListModel();

    /**
     * Loads the orders matching the order status and phone number and passes the whole list to
     * showWorks.
     */
    public void loadWorkList(String orderStatus, String phone) {
        e.a.p.a<BaseHttpEntity<ArrayList<WorkEntity>>> subscription = model.getWorkList(orderStatus, phone, new ModelCallback<BaseHttpEntity<ArrayList<WorkEntity>>>() {
            @Override
            public void onSuccess(BaseHttpEntity<ArrayList<WorkEntity>> entity) {
                WorkListView view = getView();
                if (view != null) {
                    ArrayList<WorkEntity> data = entity.getData();
                    // A reply without a list throws NullPointerException rather than reaching
                    // showWorks. An empty list is still shown.
                    if (data == null) {
                        throw new NullPointerException();
                    }
                    view.showWorks(data);
                }
            }

            @Override
            public void onError(String message) {
                // Base error handling runs before the view shows the warning.
                super.onError(message);
                WorkListView view = getView();
                if (view != null) {
                    view.showWorkListWarning(message);
                }
            }
        });
        addDisposable(subscription);
    }

    /**
     * Same flow as loadWorkList but filtered by customer id and state through
     * getWorkListByCustomer. Failures also go to showWorkListWarning.
     */
    public void loadWorkListByCustomer(String customerId, String state) {
        e.a.p.a<BaseHttpEntity<ArrayList<WorkEntity>>> subscription = model.getWorkListByCustomer(customerId, state, new ModelCallback<BaseHttpEntity<ArrayList<WorkEntity>>>() {
            @Override
            public void onSuccess(BaseHttpEntity<ArrayList<WorkEntity>> entity) {
                WorkListView view = getView();
                if (view != null) {
                    ArrayList<WorkEntity> data = entity.getData();
                    if (data == null) {
                        throw new NullPointerException();
                    }

                    view.showWorks(data);
                }
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                WorkListView view = getView();
                if (view != null) {
                    view.showWorkListWarning(message);
                }
            }
        });
        addDisposable(subscription);
    }

    /**
     * Sends the new status for the order id through updateWorkStatus. Position stays on the client
     * and is handed to setWorkCount on success so the view can adjust that item.
     */
    public void finishOrder(final int position, String id, String orderStatus) {
        e.a.p.a<BaseHttpEntity<Object>> subscription = model.updateWorkStatus(id, orderStatus, new ModelCallback<BaseHttpEntity<Object>>() {
            @Override public void onSuccess(BaseHttpEntity<Object> entity) {
                WorkListView view = getView();
                if (view != null) {
                    view.setWorkCount(position);
                }
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                WorkListView view = getView();
                if (view != null) {
                    // Status changes report failures through showWorkListMessage, not the warning
                    // used by the loads.
                    view.showWorkListMessage(message);
                }
            }
        });

        addDisposable(subscription);
    }

    /**
     * Sends the report id through model.submitReport. The result is handled like finishOrder:
     * setWorkCount(position) on success, showWorkListMessage on error.
     */
    public void acceptReport(final int position, String reportId) {
        e.a.p.a<BaseHttpEntity<Object>> subscription = model.submitReport(reportId,new ModelCallback<BaseHttpEntity<Object>>() {
            @Override public void onSuccess(BaseHttpEntity<Object> entity) {
                WorkListView view = getView();
                if (view != null) {
                    view.setWorkCount(position);
                }
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                WorkListView view = getView();
                if (view != null) {
                    view.showWorkListMessage(message);
                }
            }
        });
        addDisposable(subscription);
    }

    /**
     * Sends the report id through model.cancelReport. On success the position goes to setPage
     * instead of setWorkCount, and failures go to showWorkListError.
     */
    public void rejectReport(final int position, String reportId) {
        e.a.p.a<BaseHttpEntity<Object>> subscription = model.cancelReport(reportId,new ModelCallback<BaseHttpEntity<Object>>() {
            @Override public void onSuccess(BaseHttpEntity<Object> entity) {
                WorkListView view = getView();
                if (view != null) {
                    view.setPage(position);
                }
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                WorkListView view = getView();
                if (view != null) {
                    view.showWorkListError(message);
                }
            }
        });
        addDisposable(subscription);
    }

    public WorkListPresenter(WorkListView mView) {
        super(mView);
    }

}
