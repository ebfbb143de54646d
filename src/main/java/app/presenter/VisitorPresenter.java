/*
 * Manages a visitor list for a VisitorView through VisitorModel. loadVisitors fetches the visitors
 * of one customer id and shows them, while removeVisitor sends one int id and hides the list on
 * success. Each call hands an anonymous ModelCallback to the model, registers the returned handle
 * with addDisposable, and updates the view only while getView is non-null.
 */
package app.presenter;

import app.api.request.VisitorModel;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import app.view.VisitorView;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.VisitorEntity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class VisitorPresenter extends BasePresenter<VisitorView> {
    public final VisitorModel model = new VisitorModel();

    public VisitorPresenter(VisitorView mView) {
        super(mView);
    }

    public void loadVisitors(String customerId) {
        e.a.p.a<BaseHttpEntity<ArrayList<VisitorEntity>>> subscription = this.model.getVisitors(customerId, new ModelCallback<BaseHttpEntity<ArrayList<VisitorEntity>>>() {
            @Override
            public void onSuccess(BaseHttpEntity<ArrayList<VisitorEntity>> baseHttpEntity) {
                VisitorView viewOf = VisitorPresenter.this.getView();
                if (viewOf != null) {
                    ArrayList<VisitorEntity> data = baseHttpEntity.getData();
                    // An empty list is shown as is. A null list throws a NullPointerException via
                    // Intrinsics.throwNpe, with throw null there only for the compiler.
                    if (data == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    viewOf.showVisitors(data);
                }
            }

            @Override
            public void onError(String str) {
                super.onError(str);
                VisitorView viewOf = VisitorPresenter.this.getView();
                if (viewOf != null) {
                    viewOf.showVisitorError(str);
                }
            }
        });
        addDisposable(subscription);
    }

    /**
     * The response body is ignored, and success only calls hideVisitors.
     */
    public void removeVisitor(int tempId) {
        e.a.p.a<BaseHttpEntity<Object>> subscription = this.model.getVisitorById(tempId, new ModelCallback<BaseHttpEntity<Object>>() {
            @Override
            public void onSuccess(BaseHttpEntity<Object> baseHttpEntity) {
                VisitorView viewOf = VisitorPresenter.this.getView();
                if (viewOf != null) {
                    viewOf.hideVisitors();
                }
            }

            // This onError does not call super.onError, so ModelCallback's own error handling does
            // not run and only showVisitorMessage receives the text.
            @Override
            public void onError(String str) {
                VisitorView viewOf = VisitorPresenter.this.getView();
                if (viewOf != null) {
                    viewOf.showVisitorMessage(str);
                }
            }
        });
        addDisposable(subscription);
    }
}
