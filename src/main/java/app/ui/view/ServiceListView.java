/*
 * View contract for service lists, with separate methods for hot services, all services and
 * errors.
 */
package app.ui.view;

import com.welvilin.android.commonmodule.entity.ServiceEntity;

import java.util.ArrayList;

import app.mvp.base.BaseView;

public interface ServiceListView extends BaseView {
    void showHotServices(ArrayList<ServiceEntity> list);

    void showServices(ArrayList<ServiceEntity> list);

    void showServiceError(String err);
}
