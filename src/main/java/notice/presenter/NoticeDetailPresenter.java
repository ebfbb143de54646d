package notice.presenter;

import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.NoticeDesEntity;

import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;

import g.q.b.f_2;

import notice.data.NoticeDetailRepository;
import notice.view.NoticeDetailView;

public final class NoticeDetailPresenter extends BasePresenter<NoticeDetailView> {

    public final NoticeDetailRepository repository = new NoticeDetailRepository();

    public NoticeDetailPresenter(final NoticeDetailView mView) {
        super(mView);
        f_2.b(mView, "mView");
    }

    public void loadNoticeDetail(int id) {

        e.a.p.a<BaseHttpEntity<NoticeDesEntity>> noticeDes = repository.fetchNoticeDetail(id, new ModelCallback<BaseHttpEntity<NoticeDesEntity>>() {

            @Override
            public void onSuccess(BaseHttpEntity<NoticeDesEntity> t) {
                f_2.b(t, "t");
                NoticeDetailView view = NoticeDetailPresenter.this.getView();
                if (view != null) {
                    NoticeDesEntity data = t.getData();
                    if (data == null) {
                        f_2.a();
                    }
                    view.showNoticeDetail(data);
                }
            }
            @Override
            public void onError(String str) {
                f_2.b(str, "str");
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
