/*
 * Fetches the full question list, with no arguments or paging, and shows it in a QuestListView.
 * loadQuestions starts the request through QuestListModel. Its callback delivers the list or an
 * error message to the view if getView still returns one, and the request handle is registered
 * with addDisposable.
 */
package app.presenter;

import app.api.request.QuestListModel;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import app.view.QuestListView;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.QuestListEntity;

import java.util.ArrayList;

/**
 * 问题列表
 */
public final class QuestionPresenter extends BasePresenter<QuestListView> {

    public final QuestListModel model = new QuestListModel();

    public QuestionPresenter(QuestListView mView) {
        super(mView);
    }

    public void loadQuestions() {
        e.a.p.a disposable = model.loadQuestList(
                new ModelCallback<BaseHttpEntity<ArrayList<QuestListEntity>>>() {
                    @Override
                    public void onSuccess(BaseHttpEntity<ArrayList<QuestListEntity>> response) {
                        QuestListView view = getView();
                        if (view != null) {
                            ArrayList<QuestListEntity> data = response.getData();
                            // Only a null list throws NullPointerException, and an empty list
                            // still goes to showQuests.
                            if (data == null) {
                                throw new NullPointerException();
                            }
                            view.showQuests(data);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // The base callback handling runs first, and it runs even if no view is
                        // attached.
                        super.onError(error);
                        QuestListView view = getView();
                        if (view != null) {
                            view.showQuestError(error);
                        }
                    }
                });
        addDisposable(disposable);
    }
}
