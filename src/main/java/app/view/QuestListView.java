/*
 * View callbacks that receive either the QuestListEntity list or an error message string.
 */
package app.view;

import app.mvp.base.BaseView;
import com.welvilin.android.commonmodule.entity.QuestListEntity;

import java.util.ArrayList;

public interface QuestListView extends BaseView {

    void showQuests(ArrayList<QuestListEntity> entities);

    void showQuestError(String msg);
}
