/*
 * Requests coupon counts from the API service from ApiClient in a single call. getCouponCounts
 * fetches the service when invoked, wraps the callback with ApiCallbackFactory, and returns the
 * result of the inherited subscribe. If the service is null it throws a NullPointerException and
 * sends nothing.
 */
package app.api;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.CouponCountEntity;
import e.a.p.a;

import java.util.ArrayList;

public final class CouponCountModel extends RequestHelper {

    public final a<BaseHttpEntity<ArrayList<CouponCountEntity>>> getCouponCounts(
            final ModelCallback<BaseHttpEntity<ArrayList<CouponCountEntity>>> modelCallback
    ) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService != null) {
            return subscribe(apiService.getCouponCounts(), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
        throw new NullPointerException();
    }
}
