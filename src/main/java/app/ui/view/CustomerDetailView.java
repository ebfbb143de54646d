/*
 * View contract for one agency record, covering either a loaded CustomerEntity or an error
 * message.
 */
package app.ui.view;

import com.welvilin.android.commonmodule.entity.CustomerEntity;

import app.mvp.base.BaseView;

public interface CustomerDetailView extends BaseView {
    /**
     * 显示代理信息
     */
    void showCustomer(CustomerEntity customer);

    /**
     * 显示错误
     */
    void showError(String err);
}
