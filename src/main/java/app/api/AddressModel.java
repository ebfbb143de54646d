/*
 * Makes single-address requests through the API service from ApiClient: reading one address by id,
 * reading address tags, and inserting or updating a delivery address. Every method follows the
 * same pattern. It fetches the service when called, wraps the caller's callback with
 * ApiCallbackFactory, passes the request and the wrapper to the inherited subscribe, and returns
 * what subscribe returns. When the service is null, the method throws a NullPointerException and
 * no request is made.
 */
package app.api;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import com.welvilin.android.commonmodule.entity.AddressEntity;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import e.a.p.a;

public final class AddressModel extends RequestHelper {

    public final a<BaseHttpEntity<AddressEntity>> getAddress(int addressId, final ModelCallback<BaseHttpEntity<AddressEntity>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService != null) {
            return subscribe(apiService.getAddressInfo(addressId), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
        throw new NullPointerException();
    }

    /**
     * Whatever the method name says, the request sent is getAddressTags, and the reply reaches the
     * callback with a String body.
     */
    public final a<BaseHttpEntity<String>> getDefaultAddressId(final ModelCallback<BaseHttpEntity<String>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService != null) {
            return subscribe(apiService.getAddressTags(), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
        throw new NullPointerException();
    }

    /**
     * The ten address fields are forwarded by position to insertDeliveryAddress. Most of them are
     * Strings, so swapping two still compiles; keep this order in step with the service
     * declaration. defaultStatus is a boxed Integer and is passed on as it is, including null.
     */
    public final a<BaseHttpEntity<String>> saveAddress(
            String name,
            String phone,
            Integer defaultStatus,
            String province,
            String city,
            String area,
            String street,
            String detailAddress,
            String tag,
            String code,
            final ModelCallback<BaseHttpEntity<String>> modelCallback
    ) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService != null) {
            return subscribe(
                    apiService.insertDeliveryAddress(
                            name,
                            phone,
                            defaultStatus,
                            province,
                            city,
                            area,
                            street,
                            detailAddress,
                            tag,
                            code
                    ),
                    ApiCallbackFactory.INSTANCE.wrap(modelCallback)
            );
        }
        throw new NullPointerException();
    }

    /**
     * Takes the same fields in the same order as saveAddress, plus the id of the address to
     * change. All of them go by position to updateDeliveryAddress, with id last.
     */
    public final a<BaseHttpEntity<String>> updateAddress(
            String name,
            String phone,
            Integer defaultStatus,
            String province,
            String city,
            String area,
            String street,
            String detailAddress,
            String tag,
            String code,
            int id,
            final ModelCallback<BaseHttpEntity<String>> modelCallback
    ) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService != null) {
            return subscribe(
                    apiService.updateDeliveryAddress(
                            name,
                            phone,
                            defaultStatus,
                            province,
                            city,
                            area,
                            street,
                            detailAddress,
                            tag,
                            code,
                            id
                    ),
                    ApiCallbackFactory.INSTANCE.wrap(modelCallback)
            );
        }
        throw new NullPointerException();
    }
}
