/*
 * Sends two address-list requests through the API service that ApiClient supplies: loading a page
 * of address entries and deleting one address by id. Each method looks up the service only when it
 * is called, wraps the caller's callback with ApiCallbackFactory, hands the request and the
 * wrapper to the inherited subscribe, and returns whatever subscribe returns. If the service is
 * null, the method throws a NullPointerException before any request is built.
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

import java.util.ArrayList;

public final class AddressListModel extends RequestHelper {

    public final a<BaseHttpEntity<ArrayList<AddressEntity>>> getAddressList(
            int pageIndex,
            final ModelCallback<BaseHttpEntity<ArrayList<AddressEntity>>> modelCallback
    ) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService != null) {
            // The second argument is fixed at 10, so callers choose only the pageIndex.
            return subscribe(apiService.getAddressList(pageIndex, 10), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
        throw new NullPointerException();
    }

    public final a<BaseHttpEntity<String>> deleteAddress(
            int addressId,
            final ModelCallback<BaseHttpEntity<String>> modelCallback
    ) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService != null) {
            return subscribe(apiService.deleteDeliveryAddress(addressId), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        }
        throw new NullPointerException();
    }
}
