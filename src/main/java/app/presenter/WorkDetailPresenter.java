/*
 * Presenter for a single work order's detail screen. Each public method starts one WorkOrderModel
 * request, gives it a callback that reports back to the view, and passes the returned subscription
 * to addDisposable. Each callback fetches the view again when the reply arrives and drops the
 * result if the view is null. Detail loads end in showWorkDetail or showWorkError, status changes
 * end in setWorkStatus or showWorkMessage, and submitReport delegates its result handling to
 * ReportCallback.
 */
package app.presenter;

import app.api.request.WorkOrderModel;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import app.view.WorkDetailView;

import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.WorkDetailEntity;

public final class WorkDetailPresenter extends BasePresenter<WorkDetailView> {

    /**
     * A single model instance serves every request this presenter makes.
     */
    public final WorkOrderModel model = new WorkOrderModel();


    /**
     * The position is never sent to the server; it is only passed back to setWorkStatus so the
     * view knows which item changed. The parameters are final so the anonymous callback can
     * capture them.
     */
    public void finishOrder(final int position, final String id, final String orderStatus) {
        e.a.p.a<BaseHttpEntity<Object>> subscription = model.updateOrderStatus(id,
                orderStatus,
                new ModelCallback<BaseHttpEntity<Object>>() {
                    @Override
                    public void onSuccess(BaseHttpEntity<Object> entity) {
                        // The view is fetched when the reply arrives, not when the request starts,
                        // because the screen may have gone by then.
                        WorkDetailView view = getView();
                        if (view != null) {
                            view.setWorkStatus(position);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        super.onError(message);
                        WorkDetailView view = getView();
                        if (view != null) {
                            view.showWorkMessage(message);
                        }
                    }
                });
        // Every request hands its subscription to addDisposable in the same way, so BasePresenter
        // holds each one.
        addDisposable(subscription);
    }

    /**
     * The id is sent through model.submitReport, and the reply is handled exactly as in
     * finishOrder: setWorkStatus(position) on success, showWorkMessage on error.
     */
    public void deleteOrder(final int position, String id) {
        e.a.p.a<BaseHttpEntity<Object>> subscription = model.submitReport(id,new ModelCallback<BaseHttpEntity<Object>>() {
            @Override public void onSuccess(BaseHttpEntity<Object> entity) {
                WorkDetailView view = getView();
                if (view != null) {
                    view.setWorkStatus(position);
                }
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                WorkDetailView view = getView();
                if (view != null) {
                    view.showWorkMessage(message);
                }
            }
        });
        addDisposable(subscription);
    }

    public WorkDetailPresenter(WorkDetailView mView) {
        super(mView);
    }

    // Gives callback classes outside this presenter access to its view.
    public static final WorkDetailView viewOf(WorkDetailPresenter presenter) {
        return presenter.getView();
    }


    /**
     * Loads the detail for the given id and order status, then hands the unwrapped entity to
     * showWorkDetail.
     */
    public void loadWorkDetail(String id, String orderStatus) {
        e.a.p.a<BaseHttpEntity<WorkDetailEntity>> subscription = model.getWorkDetail(id, orderStatus, new ModelCallback<BaseHttpEntity<WorkDetailEntity>>() {
            @Override
            public void onSuccess(BaseHttpEntity<WorkDetailEntity> entity) {
                WorkDetailView view = getView();
                if (view != null) {
                    WorkDetailEntity data = entity.getData();
                    // A reply without data throws NullPointerException instead of showing an empty
                    // detail. The check sits inside the view check, so it only throws when a view
                    // is attached.
                    if (data == null) {
                        throw new NullPointerException();
                    }

                    view.showWorkDetail(data);

                }
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                WorkDetailView view = getView();
                if (view != null) {
                    view.showWorkError(message);
                }
            }
        });
        addDisposable(subscription);
    }

    /**
     * Works like loadWorkDetail but looks the order up by id alone, through getWorkDetailById.
     */
    public void loadWorkDetailById(String id) {
        e.a.p.a<BaseHttpEntity<WorkDetailEntity>> subscription = model.getWorkDetailById(id, new ModelCallback<BaseHttpEntity<WorkDetailEntity>>() {
            @Override
            public void onSuccess(BaseHttpEntity<WorkDetailEntity> entity) {
                WorkDetailView view = getView();
                if (view != null) {
                    WorkDetailEntity data = entity.getData();
                    if (data == null) {
                        throw new NullPointerException();
                    }

                    view.showWorkDetail(data);

                }
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                WorkDetailView view = getView();
                if (view != null) {
                    view.showWorkError(message);
                }
            }
        });
        addDisposable(subscription);
    }

    /**
     * The report id goes to model.cancelReport, and ReportCallback, which holds this presenter,
     * hides the detail on success or shows a warning on error.
     */
    public void submitReport(String reportId) {
        e.a.p.a<BaseHttpEntity<Object>> subscription = model.cancelReport(reportId, new ReportCallback(this));
        addDisposable(subscription);
    }
}
