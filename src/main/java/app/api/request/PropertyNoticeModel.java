/*
 * Loads the list of PropertyNoticeEntity items for one comId and passes the reply to a callback
 * wrapped by ApiCallbackFactory.
 */
package app.api.request;

import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.PropertyNoticeEntity;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import e.a.p.a;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PropertyNoticeModel extends RequestHelper {
    /**
     * comId goes to getCustomerNotices as a direct argument, with no body map. The body type is
     * ArrayList, so the callback receives the whole list in one reply.
     */
    public final a<BaseHttpEntity<ArrayList<PropertyNoticeEntity>>> getPropertyNotices(String comId, ModelCallback<BaseHttpEntity<ArrayList<PropertyNoticeEntity>>> modelCallback) {
        Intrinsics.checkParameterIsNotNull(comId, "comId");
        Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
        RequestHelper requestHelper = this;
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        a<BaseHttpEntity<ArrayList<PropertyNoticeEntity>>> subscribe = requestHelper.subscribe(apiService.getCustomerNotices(comId), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
        return subscribe;
    }
}
