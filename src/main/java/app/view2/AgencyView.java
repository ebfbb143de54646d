/*
 * Callbacks for showing agency names, a search hint, a single agency entity, or an agency error
 * message.
 */
package app.view2;

import app.mvp.base.BaseView;

import com.welvilin.android.commonmodule.entity.AgencyEntity;

import java.util.ArrayList;

public interface AgencyView extends BaseView  {

    void showAgencyNames(ArrayList<String> names);
    void showSearchHint(String agencyHint);
    void showAgency(AgencyEntity agencyEntity);
    void showAgencyError(String msg);

}
