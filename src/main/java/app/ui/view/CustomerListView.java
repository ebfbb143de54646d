/*
 * View contract for the agency list screen, which receives the loaded CustomerEntity list or an
 * error string.
 */
package app.ui.view;

import com.welvilin.android.commonmodule.entity.CustomerEntity;

import java.util.ArrayList;

import app.mvp.base.BaseView;

public interface CustomerListView extends BaseView {
    /**
     * 显示代理列表
     *
     * @param list 代理列表
     */
    void showCustomerList(ArrayList<CustomerEntity> list);

    /**
     * 显示错误
     */
    void showMessage(String err);

}
