/*
 * Offers one operation that requests joining a group purchase by passing all five arguments
 * unchanged to joinGroup and handing that call, with the ApiCallbackFactory-wrapped callback, to
 * the inherited subscribe.
 */
package app.api;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.GroupJoinOrderResult;
import e.a.p.a;
import org.jetbrains.annotations.NotNull;

public final class GroupJoinApi extends RequestHelper {

    /**
     * 加入团购
     */
    public final a<BaseHttpEntity<GroupJoinOrderResult>> joinGroup(int productId, int productSkuId, int quantity, int groupId, boolean isJoin, @NotNull ModelCallback<BaseHttpEntity<GroupJoinOrderResult>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        // Makes the same joinGroup call as ProductOrderApi.joinGroupOrder.
        return subscribe(apiService.joinGroup(productId, productSkuId, quantity, groupId, isJoin), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
    }
}
