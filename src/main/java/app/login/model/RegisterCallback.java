/*
 * Adapts registration results onto a ModelCallback: messages are reported to the caller as errors,
 * and successful entities are forwarded unchanged.
 */
package app.login.model;

import com.welvilin.android.commonmodule.entity.BaseHttpEntity;

import app.mvp.base.ModelCallback;
import app.net.api.HttpObserver;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterCallback extends HttpObserver<BaseHttpEntity<Object>> {
    public final ModelCallback modelCallback;

    public RegisterCallback(ModelCallback modelCallback2) {
        super();
        this.modelCallback = modelCallback2;
    }

    @Override
    public void showMessage(String message) {
        ModelCallback callback = this.modelCallback;
        if (message == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        callback.onError(message);
    }

    @Override
    public void onSuccess(BaseHttpEntity<Object> t) {
        Intrinsics.checkParameterIsNotNull(t, "t");
        this.modelCallback.onSuccess(t);
    }
}
