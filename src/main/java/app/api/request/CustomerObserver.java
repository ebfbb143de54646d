package app.api.request;

import com.welvilin.android.commonmodule.entity.BaseHttpEntity;

import app.mvp.base.ModelCallback;
import app.net.api.HttpObserver;
import g.q.b.f_2;

public final class CustomerObserver extends HttpObserver<BaseHttpEntity<Object>> {
    private final ModelCallback modelCallback;

    public CustomerObserver(ModelCallback modelCallback) {
        super();
        this.modelCallback = modelCallback;
    }

    @Override
    public void showMessage(String msg) {
        ModelCallback callback = this.modelCallback;
        if (msg == null) {
            f_2.a();
            throw null;
        }
        callback.onError(msg);
    }

    @Override
    public void onSuccess(BaseHttpEntity<Object> t) {
        f_2.b(t, "t");
        this.modelCallback.onSuccess(t);
    }
}
