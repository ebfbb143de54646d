/*
 * View callbacks that receive either an InviteEntity or an error message string.
 */
package app.view;

import app.mvp.base.BaseView;
import com.welvilin.android.commonmodule.entity.InviteEntity;

public interface InviteView extends BaseView {

    void showInvite(InviteEntity entity);

    void showInviteError(String msg);

}
