/*
 * Declares view methods to show browsing records and to react once they have been cleared.
 */
package app.contract;

import app.mvp.base.BaseView;
import com.welvilin.android.commonmodule.entity.BrowseRecordsEntity;

import java.util.ArrayList;

public interface BrowseRecordsView extends BaseView {
    void showBrowseRecords(ArrayList<BrowseRecordsEntity> records);

    void onRecordsCleared();
}
