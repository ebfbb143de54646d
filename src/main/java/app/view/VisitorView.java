/*
 * View callbacks for visitors: the VisitorEntity list, hiding it, and separate strings for a
 * message and an error.
 */
package app.view;

import app.mvp.base.BaseView;
import com.welvilin.android.commonmodule.entity.VisitorEntity;

import java.util.ArrayList;

public interface VisitorView extends BaseView {
    void showVisitorMessage(String msg);

    void showVisitors(ArrayList<VisitorEntity> entities);

    void showVisitorError(String msg);

    void hideVisitors();
}
