/*
 * Sends one request to receive a coupon through the API service from ApiClient. The coupon id
 * travels unchanged as a String, and the callback is wrapped by ApiCallbackFactory before the
 * inherited subscribe runs. A null service throws a NullPointerException.
 */
package app.api;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import e.a.p.a;

public final class CouponReceiveModel extends RequestHelper {

    public final a<BaseHttpEntity<String>> receiveCoupon(
            String couponId,
            final ModelCallback<BaseHttpEntity<String>> modelCallback
    ) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService != null) {
            return subscribe(apiService.receiveCoupon(couponId), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
        throw new NullPointerException();
    }
}
