/*
 * Adapts HttpObserver to a ModelCallback: a successful body goes to onSuccess and an error message
 * goes to onError.
 */
package app.api.request;

import com.welvilin.android.commonmodule.entity.BaseHttpEntity;

import app.mvp.base.ModelCallback;
import app.net.api.HttpObserver;
import kotlin.jvm.internal.Intrinsics;

public final class CustomerObserver extends HttpObserver<BaseHttpEntity<Object>> {
    /**
     * Declared with the raw ModelCallback type, so onSuccess accepts the body without a generic
     * type check.
     */
    private final ModelCallback modelCallback;

    public CustomerObserver(ModelCallback modelCallback) {
        super();
        this.modelCallback = modelCallback;
    }

    @Override
    public void showMessage(String msg) {
        ModelCallback callback = this.modelCallback;
        // A null message throws NullPointerException instead of reaching onError.
        if (msg == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        callback.onError(msg);
    }

    @Override
    public void onSuccess(BaseHttpEntity<Object> t) {
        Intrinsics.checkParameterIsNotNull(t, "t");
        this.modelCallback.onSuccess(t);
    }
}
