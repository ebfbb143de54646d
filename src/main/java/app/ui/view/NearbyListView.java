/*
 * View contract for location-based community results, covering a NearByComEntity list or a
 * location error message.
 */
package app.ui.view;

import com.welvilin.android.commonmodule.entity.NearByComEntity;

import java.util.ArrayList;

import app.mvp.base.BaseView;

public interface NearbyListView extends BaseView {
    void showNearbyList(ArrayList<NearByComEntity> list);

    void showLocationError(String err);
}
