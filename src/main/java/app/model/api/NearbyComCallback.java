/*
 * Adapts HttpObserver for community search replies, forwarding the whole entity to
 * ModelCallback.onSuccess and any message to onError.
 */
package app.model.api;

import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.NearByComEntity;

import java.util.ArrayList;

import app.mvp.base.ModelCallback;
import app.net.api.HttpObserver;
import kotlin.jvm.internal.Intrinsics;

public final class NearbyComCallback
        extends HttpObserver<BaseHttpEntity<ArrayList<NearByComEntity>>> {
    /**
     * Stored as a raw type, so the callback's type is not checked against the reply type here.
     */
    private final ModelCallback modelCallback;

    public NearbyComCallback(ModelCallback modelCallback) {
        super();
        this.modelCallback = modelCallback;
    }

    @Override
    public void showMessage(String message) {
        modelCallback.onError(message);
    }

    /**
     * A null entity is rejected before the callback runs.
     */
    @Override
    public void onSuccess(BaseHttpEntity<ArrayList<NearByComEntity>> t) {
        Intrinsics.checkParameterIsNotNull(t, "t");
        modelCallback.onSuccess(t);
    }
}
