/*
 * Fetches delivery details for one order. The order id goes to getExpressInfo, and the wrapped
 * callback receives a LogisticsDetailsEntity. A missing API service throws NullPointerException
 * instead.
 */
package app.api;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.LogisticsDetailsEntity;
import e.a.p.a;

public final class LogisticsModel extends RequestHelper {
    public final a<BaseHttpEntity<LogisticsDetailsEntity>> getLogistics(int orderId, ModelCallback<BaseHttpEntity<LogisticsDetailsEntity>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService != null) {
            return subscribe(apiService.getExpressInfo(orderId), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
        throw new NullPointerException();
    }
}
