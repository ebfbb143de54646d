/*
 * Starts the notice-detail request. It takes the shared API service, asks it for the notice with
 * the given id, and passes that request to the inherited subscribe with a NoticeDetailCallback
 * wrapping the caller's ModelCallback.
 */
package notice.data;

import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.NoticeDesEntity;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiClient;
import app.net.api.ApiService;

import kotlin.jvm.internal.Intrinsics;

public final class NoticeDetailRepository extends RequestHelper {

 public final e.a.p.a<BaseHttpEntity<NoticeDesEntity>> fetchNoticeDetail(int id, ModelCallback<BaseHttpEntity<NoticeDesEntity>> model) {
  Intrinsics.checkParameterIsNotNull(model, "model");
  ApiService service = ApiClient.Companion.getInstance().getApiService();
  // If the client has no API service, NullPointerException is thrown before any request is made.
  if (service != null) {
   return subscribe(service.getNoticeInfo(id), new NoticeDetailCallback(model));
  } else {
   Intrinsics.throwNpe();
   return null;
  }
 }

}
