/*
 * View callbacks for a question detail: the QuestDetailEntity, hiding it, and separate strings for
 * a detail error and a failure.
 */
package app.view;

import app.mvp.base.BaseView;
import com.welvilin.android.commonmodule.entity.QuestDetailEntity;

public interface QuestDetailView extends BaseView {
    void showDetailError(String msg);

    void showQuestFailure(String msg);

    void hideQuestDetail();

    void showQuestDetail(QuestDetailEntity entity);
}
