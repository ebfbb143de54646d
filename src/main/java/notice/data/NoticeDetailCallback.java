/*
 * Adapts the HTTP observer for the notice-detail request to a ModelCallback. A successful response
 * is passed on whole, and an error message is forwarded through onError.
 */
package notice.data;

import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.NoticeDesEntity;

import app.mvp.base.ModelCallback;
import app.net.api.HttpObserver;

import kotlin.jvm.internal.Intrinsics;

public final class NoticeDetailCallback extends HttpObserver<BaseHttpEntity<NoticeDesEntity>> {

    private final ModelCallback model;

    public NoticeDetailCallback(ModelCallback model) {
        super();
        this.model = model;
    }

    @Override
    public void showMessage(String message) {
        ModelCallback callback = this.model;
        // A null message throws NullPointerException instead of reaching the callback, so onError
        // only ever receives a non-null string.
        if (message != null) {
            callback.onError(message);
        } else {
            Intrinsics.throwNpe();
        }

    }

    @Override
    public void onSuccess(BaseHttpEntity<NoticeDesEntity> t) {
        Intrinsics.checkParameterIsNotNull(t, "t");
        this.model.onSuccess(t);
    }


}
