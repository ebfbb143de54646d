/*
 * Passes HTTP results for the question list on to a ModelCallback: a success goes to onSuccess and
 * a message goes to onError.
 */
package app.api.request;

import app.mvp.base.ModelCallback;
import app.net.api.HttpObserver;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.QuestListEntity;

import java.util.ArrayList;

public final class QuestListCallback extends HttpObserver<BaseHttpEntity<ArrayList<QuestListEntity>>> {
    /**
     * A raw ModelCallback, set once in the constructor; every outcome this observer handles is
     * passed on to it.
     */
    private final ModelCallback modelCallback;

    @Override
    public void showMessage(String msg) {
        ModelCallback callback = this.modelCallback;
        // A null message throws NullPointerException instead of reaching onError.
        if (msg != null) {
            callback.onError(msg);
        } else {
            throw new NullPointerException();
        }
    }

    @Override
    public void onSuccess(BaseHttpEntity<ArrayList<QuestListEntity>> t) {
        this.modelCallback.onSuccess(t);
    }

    public QuestListCallback(ModelCallback modelCallback) {
        this.modelCallback = modelCallback;
    }
}
