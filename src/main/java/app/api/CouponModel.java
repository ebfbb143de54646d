/*
 * Loads a page of coupons for a given useStatus through the API service from ApiClient, and throws
 * a NullPointerException if that service is null.
 */
package app.api;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.CouponEntity;
import e.a.p.a;

import java.util.ArrayList;

public final class CouponModel extends RequestHelper {

    public final a<BaseHttpEntity<ArrayList<CouponEntity>>> getCoupons(
            int useStatus,
            int page,
            final ModelCallback<BaseHttpEntity<ArrayList<CouponEntity>>> modelCallback
    ) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        // The request is built by the static helper ApiService.ApiDefaults.getCouponListDefault.
        // It takes the service first, then useStatus and page, then the fixed trailing arguments
        // 0, 4 and null.
        if (apiService != null) {
            // the page size is left at the service's default value
            return subscribe(ApiService.ApiDefaults.getCouponListDefault(apiService, useStatus, page, 0, 4, null), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
        throw new NullPointerException();
    }
}
