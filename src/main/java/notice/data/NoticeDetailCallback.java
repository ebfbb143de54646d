package notice.data;

import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.NoticeDesEntity;

import app.mvp.base.ModelCallback;
import app.net.api.HttpObserver;

import g.q.b.f_2;

public final class NoticeDetailCallback extends HttpObserver<BaseHttpEntity<NoticeDesEntity>> {

    private final ModelCallback model;

    public NoticeDetailCallback(ModelCallback model) {
        super();
        this.model = model;
    }

    @Override
    public void showMessage(String message) {
        ModelCallback callback = this.model;
        if (message != null) {
            callback.onError(message);
        } else {
            f_2.a();
        }

    }

    @Override
    public void onSuccess(BaseHttpEntity<NoticeDesEntity> t) {
        f_2.b(t, "t");
        this.model.onSuccess(t);
    }


}
