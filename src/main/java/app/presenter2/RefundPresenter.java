/*
 * Backs a refund screen with a RefundModel. loadReasons fetches the list of refund reasons for the
 * RefundReasonView, and submitReturn sends a return request with up to three picture paths. Each
 * method hands the model's handle to addDisposable. In submitReturn, hideLoading is called both on
 * the error path and on the success path when a view is present, and errors are also shown as
 * short toasts.
 */
package app.presenter2;

import app.api.RefundModel;
import app.contract.RefundReasonView;
import app.mvp.base.BasePresenter;
import app.mvp.base.BaseView;
import app.mvp.base.ModelCallback;
import com.blankj.utilcode.util.ToastUtils;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.ReasonEntity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class RefundPresenter extends BasePresenter<RefundReasonView> {
    public final RefundModel repository;

    public RefundPresenter(RefundReasonView mView) {
        super(mView);
        Intrinsics.checkParameterIsNotNull(mView, "mView");
        this.repository = new RefundModel();
    }

    public void loadReasons() {
        e.a.p.a<BaseHttpEntity<ArrayList<ReasonEntity>>> disposable = repository.getRefundReasons(new ModelCallback<BaseHttpEntity<ArrayList<ReasonEntity>>>() {
            @Override
            public void onSuccess(BaseHttpEntity<ArrayList<ReasonEntity>> response) {
                Intrinsics.checkParameterIsNotNull(response, "t");
                // A null data field skips the view entirely; when there is data but no view, the
                // callback returns early.
                if (response.getData() != null) {
                    RefundReasonView view = getView();
                    if (view != null) {
                        ArrayList<ReasonEntity> mutableList = response.getData();
                        if (mutableList != null) {
                            view.showReasons(mutableList);
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else {
                        return;
                    }
                }
                onError("暂无数据");
            }

            @Override
            public void onError(String str) {
                Intrinsics.checkParameterIsNotNull(str, "str");
            }
        });
        addDisposable(disposable);
    }

    /**
     * itemId and orderId are boxed and not checked, so either may be null and is forwarded as is;
     * amount is a double sent unchanged.
     */
    public void submitReturn(Integer itemId, Integer orderId, String reason, double amount, String state,
                             String details, String pic1, String pic2, String pic3) {
        Intrinsics.checkParameterIsNotNull(reason, "reason");
        Intrinsics.checkParameterIsNotNull(state, "state");
        Intrinsics.checkParameterIsNotNull(details, "details");
        Intrinsics.checkParameterIsNotNull(pic1, "pic1");
        Intrinsics.checkParameterIsNotNull(pic2, "pic2");
        // All six string arguments must be non-null, so a caller leaves a picture slot unused by
        // passing a zero-length string.
        Intrinsics.checkParameterIsNotNull(pic3, "pic3");
        // empty picture paths are sent as null
        e.a.p.a<BaseHttpEntity<Integer>> disposable = repository.submitRefund(itemId, orderId, reason, amount, state,
                details, pic1.length() > 0 ? pic1 : null, pic2.length() > 0 ? pic2 : null, pic3.length() > 0 ? pic3 : null,
                new ModelCallback<BaseHttpEntity<Integer>>() {
                    @Override
                    public void onSuccess(BaseHttpEntity<Integer> response) {
                        Intrinsics.checkParameterIsNotNull(response, "t");
                        RefundReasonView view = getView();
                        if (view != null) {
                            Integer data = response.getData();
                            if (data != null) {
                                // The Integer returned by submitRefund goes to onReasonSelected;
                                // null data throws via throwNpe before hideLoading is reached.
                                view.onReasonSelected(data);
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        } else {
                            // With no view the callback returns here, so hideLoading is not
                            // attempted.
                            return;
                        }
                        // getView() is read again, typed as BaseView, to call hideLoading; this
                        // runs only after onReasonSelected has returned.
                        BaseView baseView = getView();
                        if (baseView != null) {
                            baseView.hideLoading();
                        }
                    }

                    @Override
                    public void onError(String str) {
                        Intrinsics.checkParameterIsNotNull(str, "str");
                        BaseView baseView = getView();
                        if (baseView != null) {
                            // The loading state is cleared on failure too, before the error text
                            // is shown as a toast.
                            baseView.hideLoading();
                        }
                        ToastUtils.showShort(str, new Object[0]);
                    }
                });
        addDisposable(disposable);
    }
}
