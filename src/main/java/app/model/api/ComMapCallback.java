/*
 * Bridges HttpObserver results for the community map request into a ModelCallback: successful
 * responses go to onSuccess whole, and messages go to onError.
 */
package app.model.api;

import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.TestCom;

import java.util.ArrayList;
import java.util.Map;

import app.mvp.base.ModelCallback;
import app.net.api.HttpObserver;
import kotlin.jvm.internal.Intrinsics;

public final class ComMapCallback extends HttpObserver {
    private final ModelCallback modelCallback;

    public ComMapCallback(ModelCallback modelCallback) {
        super();
        this.modelCallback = modelCallback;
    }

    // Raw supertype: forward the untyped result to the typed handler
    @Override
    public void onSuccess(Object o) {
        // A result that is not a BaseHttpEntity fails here with a ClassCastException before it
        // reaches the callback.
        onSuccess((BaseHttpEntity) o);
    }

    @Override
    public void showMessage(String message) {
        modelCallback.onError(message);
    }

    /**
     * Passes the whole entity on, not just its map payload.
     */
    public void onSuccess(BaseHttpEntity<Map<String, ArrayList<TestCom>>> t) {
        Intrinsics.checkParameterIsNotNull(t, "t");
        modelCallback.onSuccess(t);
    }
}
