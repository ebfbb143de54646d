/*
 * Declares view methods for one order: its data, two results typed as Object, refresh and
 * load-more hooks, and an empty state.
 */
package app.contract;

import app.mvp.base.BaseView;
import com.welvilin.android.commonmodule.entity.OrderEntity;

public interface OrderView extends BaseView {

    void showOrder(OrderEntity entity);

    void showOrderResult(Object result);

    void showOrderCancelled(Object result);

    void onRefresh();

    void onLoadMore();

    void showEmpty();
}
