/*
 * Connects a QuestDetailView to QuestModel for two requests. loadQuestDetail fetches one quest by
 * its int id and shows the detail entity, while submitQuestion sends a customer's question and
 * only signals completion. Each request uses an anonymous ModelCallback whose returned handle goes
 * to addDisposable. The view is skipped whenever getView returns null.
 */
package app.presenter;

import app.api.request.QuestModel;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import app.view.QuestDetailView;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.QuestDetailEntity;
import kotlin.jvm.internal.Intrinsics;

public final class QuestPresenter extends BasePresenter<QuestDetailView> {
    public final QuestModel model = new QuestModel();

    public QuestPresenter(QuestDetailView mView) {
        super(mView);
    }

    /**
     * On success the non-null detail goes to showQuestDetail. A null detail throws a
     * NullPointerException via Intrinsics.throwNpe, and the throw null after it only satisfies the
     * compiler.
     */
    public void loadQuestDetail(final int id) {
        e.a.p.a<BaseHttpEntity<QuestDetailEntity>> subscription = this.model.getQuestDetail(id, new ModelCallback<BaseHttpEntity<QuestDetailEntity>>() {
            @Override
            public void onSuccess(BaseHttpEntity<QuestDetailEntity> baseHttpEntity) {
                QuestDetailView viewOf = QuestPresenter.this.getView();
                if (viewOf != null) {
                    QuestDetailEntity data = baseHttpEntity.getData();
                    if (data == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    viewOf.showQuestDetail(data);
                }
            }

            @Override
            public void onError(String str) {
                super.onError(str);
                QuestDetailView viewOf = QuestPresenter.this.getView();
                if (viewOf != null) {
                    viewOf.showQuestFailure(str);
                }
            }
        });
        addDisposable(subscription);
    }

    /**
     * The response body is ignored: success just calls hideQuestDetail. Failure runs
     * ModelCallback's onError before showDetailError gets the message.
     */
    public void submitQuestion(String customerId, String question) {
        e.a.p.a<BaseHttpEntity<Object>> subscription = this.model.askQuestion(customerId, question, new ModelCallback<BaseHttpEntity<Object>>() {
            @Override
            public void onSuccess(BaseHttpEntity<Object> baseHttpEntity) {
                QuestDetailView viewOf = QuestPresenter.this.getView();
                if (viewOf != null) {
                    viewOf.hideQuestDetail();
                }
            }

            @Override
            public void onError(String str) {
                super.onError(str);
                QuestDetailView viewOf = QuestPresenter.this.getView();
                if (viewOf != null) {
                    viewOf.showDetailError(str);
                }
            }
        });
        addDisposable(subscription);
    }
}
