/*
 * Fetches the notice list for one comId through PropertyNoticeModel and shows it on a
 * PropertyNoticeView. The result arrives in an anonymous ModelCallback, and the returned handle is
 * kept with addDisposable. Both outcomes are dropped silently when getView returns null.
 */
package app.presenter;

import app.api.request.PropertyNoticeModel;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import app.view.PropertyNoticeView;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.PropertyNoticeEntity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class NoticePresenter extends BasePresenter<PropertyNoticeView> {
    public final PropertyNoticeModel model = new PropertyNoticeModel();

    public NoticePresenter(PropertyNoticeView mView) {
        super(mView);
    }

    public void loadNotices(String comId) {
        e.a.p.a<BaseHttpEntity<ArrayList<PropertyNoticeEntity>>> subscription = this.model.getPropertyNotices(comId, new ModelCallback<BaseHttpEntity<ArrayList<PropertyNoticeEntity>>>() {
            @Override
            public void onSuccess(BaseHttpEntity<ArrayList<PropertyNoticeEntity>> baseHttpEntity) {
                PropertyNoticeView viewOf = NoticePresenter.this.getView();
                if (viewOf != null) {
                    ArrayList<PropertyNoticeEntity> data = baseHttpEntity.getData();
                    // An empty list still reaches showNotices. Only a null list stops here,
                    // throwing a NullPointerException via Intrinsics.throwNpe, with throw null
                    // just satisfying the compiler.
                    if (data == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    viewOf.showNotices(data);
                }
            }

            @Override
            public void onError(String str) {
                // ModelCallback's own onError runs before the view gets the message in
                // showNoticeError.
                super.onError(str);
                PropertyNoticeView viewOf = NoticePresenter.this.getView();
                if (viewOf != null) {
                    viewOf.showNoticeError(str);
                }
            }
        });
        addDisposable(subscription);
    }
}
