/*
 * View callbacks that receive either a list of ComplaintEntity records or an error message string.
 */
package app.view;

import app.mvp.base.BaseView;
import com.welvilin.android.commonmodule.entity.ComplaintEntity;

import java.util.ArrayList;

public interface ComplaintView extends BaseView {
    void showComplaintError(String msg);

    void showComplaints(ArrayList<ComplaintEntity> entities);
}
