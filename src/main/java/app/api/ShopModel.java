/*
 * Loads product-related data: detail, promotion info, groups for a product, the default address,
 * coupons and group types for one SKU. Each method gets the service from the ApiClient singleton
 * and maps its single id, if any, to one service call. It wraps the ModelCallback through
 * ApiCallbackFactory and returns subscribe's result. The methods share no state and may be called
 * in any order. Each throws NullPointerException when the service is missing.
 */
package app.api;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import com.welvilin.android.commonmodule.entity.AddressEntity;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.CouponEntity;
import com.welvilin.android.commonmodule.entity.GroupEntity;
import com.welvilin.android.commonmodule.entity.GroupTypeEntity;
import com.welvilin.android.commonmodule.entity.GroupWorkEntity;
import com.welvilin.android.commonmodule.entity.ShopDetailEntity;
import e.a.p.a;

import java.util.ArrayList;

public final class ShopModel extends RequestHelper {
    public final a<BaseHttpEntity<ShopDetailEntity>> getShopDetail(int productId, ModelCallback<BaseHttpEntity<ShopDetailEntity>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService != null) {
            // productId goes to getProductDetail, and the callback receives a ShopDetailEntity.
            return subscribe(apiService.getProductDetail(productId), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
        throw new NullPointerException();
    }

    public final a<BaseHttpEntity<GroupWorkEntity>> getGroupWork(int productId, ModelCallback<BaseHttpEntity<GroupWorkEntity>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService != null) {
            // Calls getPromotionInfo for the product; the result type is GroupWorkEntity.
            return subscribe(apiService.getPromotionInfo(productId), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
        throw new NullPointerException();
    }

    public final a<BaseHttpEntity<ArrayList<GroupEntity>>> getGroupList(int productId, ModelCallback<BaseHttpEntity<ArrayList<GroupEntity>>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService != null) {
            // The two numbers after productId are fixed at 1 and 10, so only the product varies.
            // For example, product 7 sends (7, 1, 10).
            return subscribe(apiService.getProductGroups(productId, 1, 10), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
        throw new NullPointerException();
    }

    public final a<BaseHttpEntity<AddressEntity>> getAddress(ModelCallback<BaseHttpEntity<AddressEntity>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService != null) {
            // Takes no id; getDefaultAddress supplies an AddressEntity.
            return subscribe(apiService.getDefaultAddress(), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
        throw new NullPointerException();
    }

    public final a<BaseHttpEntity<ArrayList<CouponEntity>>> getCouponList(ModelCallback<BaseHttpEntity<ArrayList<CouponEntity>>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService != null) {
            // getProductCoupons gets no product id, so the request is the same on every call.
            return subscribe(apiService.getProductCoupons(), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
        throw new NullPointerException();
    }

    public final a<BaseHttpEntity<ArrayList<GroupTypeEntity>>> getGroupTypes(int productSkuId, ModelCallback<BaseHttpEntity<ArrayList<GroupTypeEntity>>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService != null) {
            // Keyed by SKU id rather than product id, unlike the other per-item calls in this
            // class.
            return subscribe(apiService.getGroupsBySku(productSkuId), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
        throw new NullPointerException();
    }
}
