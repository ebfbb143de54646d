/*
 * View callbacks that receive either a list of ComListEntity records or an error message.
 */
package app.view;

import app.mvp.base.BaseView;
import com.welvilin.android.commonmodule.entity.ComListEntity;

import java.util.ArrayList;

public interface ComListView extends BaseView {
    void showComListError(String msg);

    void showComList(ArrayList<ComListEntity> entities);
}
