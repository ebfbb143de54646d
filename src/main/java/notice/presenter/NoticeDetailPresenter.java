/*
 * Loads one notice's detail for a NoticeDetailView. The repository starts the request, an
 * anonymous ModelCallback routes the reply to the view, and the value fetchNoticeDetail returns is
 * handed to the inherited addDisposable. A success shows the response's data, and a failure runs
 * the base onError before showing the message.
 */
package notice.presenter;

import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.NoticeDesEntity;

import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;

import kotlin.jvm.internal.Intrinsics;

import notice.data.NoticeDetailRepository;
import notice.view.NoticeDetailView;

public final class NoticeDetailPresenter extends BasePresenter<NoticeDetailView> {

    /**
     * Each presenter creates its own repository when it is constructed.
     */
    public final NoticeDetailRepository repository = new NoticeDetailRepository();

    public NoticeDetailPresenter(final NoticeDetailView mView) {
        super(mView);
        Intrinsics.checkParameterIsNotNull(mView, "mView");
    }

    public void loadNoticeDetail(int id) {

        e.a.p.a<BaseHttpEntity<NoticeDesEntity>> noticeDes = repository.fetchNoticeDetail(id, new ModelCallback<BaseHttpEntity<NoticeDesEntity>>() {

            @Override
            public void onSuccess(BaseHttpEntity<NoticeDesEntity> t) {
                Intrinsics.checkParameterIsNotNull(t, "t");
                // The view is looked up when the reply arrives and may be null by then; in that
                // case the reply is dropped without error.
                NoticeDetailView view = NoticeDetailPresenter.this.getView();
                if (view != null) {
                    NoticeDesEntity data = t.getData();
                    // A response without data throws NullPointerException instead of calling
                    // showNoticeDetail.
                    if (data == null) {
                        Intrinsics.throwNpe();
                    }
                    view.showNoticeDetail(data);
                }
            }
            @Override
            public void onError(String str) {
                Intrinsics.checkParameterIsNotNull(str, "str");
                super.onError(str);
                NoticeDetailView view = NoticeDetailPresenter.this.getView();
                if (view != null) {
                    view.showMessage(str);
                }
            }
        });

        addDisposable(noticeDes);
    }



}
