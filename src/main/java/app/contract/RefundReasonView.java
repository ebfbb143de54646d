/*
 * Declares view methods to show refund reasons and to react when one is selected by id.
 */
package app.contract;

import app.mvp.base.BaseView;
import com.welvilin.android.commonmodule.entity.ReasonEntity;

import java.util.ArrayList;

public interface RefundReasonView extends BaseView {
    void showReasons(ArrayList<ReasonEntity> reasons);

    void onReasonSelected(int id);
}
