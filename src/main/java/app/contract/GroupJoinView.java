/*
 * Declares view methods for joining a group: the join result, a product SKU entity, an integer
 * status, and a retry hook.
 */
package app.contract;

import app.mvp.base.BaseView;
import com.welvilin.android.commonmodule.entity.GroupJoinOrderResult;
import com.welvilin.android.commonmodule.entity.ProductSkuEntity;

public interface GroupJoinView extends BaseView {

    void showJoinResult(GroupJoinOrderResult result);

    void showJoinSku(ProductSkuEntity sku);

    void showJoinStatus(int status);

    void onRetry();
}
