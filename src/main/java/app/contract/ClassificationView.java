/*
 * Declares view methods for categories: top-level and sub-level lists, hot words, and three
 * separate text outputs for warnings, tips and errors.
 */
package app.contract;

import app.mvp.base.BaseView;
import com.welvilin.android.commonmodule.entity.ClassificationEntity;

import java.util.ArrayList;

public interface ClassificationView extends BaseView {

    void showSubClassifications(ArrayList<ClassificationEntity> classifications);

    void showWarning(String message);

    void showTip(String message);

    void showHotWords(ArrayList<String> strings);

    void showClassificationError(String message);

    void showTopClassifications(ArrayList<ClassificationEntity> classifications);

}
