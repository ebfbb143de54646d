/*
 * View callbacks that receive either a list of PropertyNoticeEntity records or an error message.
 */
package app.view;

import app.mvp.base.BaseView;
import com.welvilin.android.commonmodule.entity.PropertyNoticeEntity;

import java.util.ArrayList;

public interface PropertyNoticeView extends BaseView {
    void showNotices(ArrayList<PropertyNoticeEntity> entities);

    void showNoticeError(String msg);
}
