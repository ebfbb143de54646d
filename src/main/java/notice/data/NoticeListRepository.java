/*
 * Starts the notice-list request for a community and a location. The shared API service builds the
 * call from the community id, latitude and longitude. The inherited subscribe then runs it with
 * the caller's ModelCallback, wrapped by ApiCallbackFactory instead of a dedicated observer class.
 */
package notice.data;

import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.NoticeEntity;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class NoticeListRepository extends RequestHelper {

    public NoticeListRepository() {
        super();
    }

    /**
     * Both communityId and model must be non-null. If the client has no API service,
     * NullPointerException is thrown before the list request is built.
     */
    public final e.a.p.a<BaseHttpEntity<ArrayList<NoticeEntity>>> fetchNotices(String communityId, double latitude, double longitude, ModelCallback<BaseHttpEntity<ArrayList<NoticeEntity>>> model) {
        Intrinsics.checkParameterIsNotNull(communityId, "communityId");
        Intrinsics.checkParameterIsNotNull(model, "model");
        ApiService service = ApiClient.Companion.getInstance().getApiService();
        if (service != null) {
            return subscribe(service.getNoticeList(communityId, latitude, longitude), ApiCallbackFactory.INSTANCE.wrap(model));
        } else {
            Intrinsics.throwNpe();
            return null;
        }
    }

}
