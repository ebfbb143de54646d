/*
 * Declares view methods for an order list: the orders, a tab index, a count, and action and update
 * results typed as Object.
 */
package app.contract;

import app.mvp.base.BaseView;
import com.welvilin.android.commonmodule.entity.OrderEntity;

import java.util.ArrayList;

public interface OrderListView extends BaseView {
    void showOrders(ArrayList<OrderEntity> entity);

    void showOrderTab(int index);

    void showOrderCount(int position);

    void showOrderAction(OrderEntity entity,Object action);

    void showOrderUpdate(OrderEntity entity, Object result);
}
