/*
 * View callbacks for members: the MemberEntity list, a separate member count, and separate errors
 * for the list and for a status.
 */
package app.view;

import app.mvp.base.BaseView;
import com.welvilin.android.commonmodule.entity.MemberEntity;

import java.util.ArrayList;

public interface MemberView extends BaseView {
    void showMembers(ArrayList<MemberEntity> entities);

    void setMemberCount(int size);

    void showMemberError(String msg);

    void showStatusError(String msg);
}
