/*
 * Fetches one page of groups for a product by passing productId and page to getProductGroups and
 * routing the call through the inherited subscribe.
 */
package app.api;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.GroupEntity;
import e.a.p.a;

import java.util.ArrayList;

public final class GroupListApi extends RequestHelper {

    /**
     * 获取团购列表
     */
    public final a<BaseHttpEntity<ArrayList<GroupEntity>>> getGroupList(int productId, int page, ModelCallback<BaseHttpEntity<ArrayList<GroupEntity>>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        // The third argument is fixed at 10, so callers choose only the product and the page
        // number.
        return subscribe(apiService.getProductGroups(productId, page, 10), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
    }
}
