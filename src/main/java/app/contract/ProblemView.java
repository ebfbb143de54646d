/*
 * Declares view methods to show a list of problems or an empty state.
 */
package app.contract;

import app.mvp.base.BaseView;
import com.welvilin.android.commonmodule.entity.ProblemEntity;

import java.util.ArrayList;

public interface ProblemView extends BaseView {

    void showProblems(ArrayList<ProblemEntity> problems);

    void onEmpty();
}
