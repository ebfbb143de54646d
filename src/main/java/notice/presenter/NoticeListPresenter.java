package notice.presenter;

import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.NoticeEntity;

import app.base.util.AppPrefs;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;

import g.q.b.f_2;

import notice.data.NoticeListRepository;
import notice.view.NoticeView;

import java.util.ArrayList;

public final class NoticeListPresenter extends BasePresenter<NoticeView> {

    public final NoticeListRepository repository = new NoticeListRepository();

    public NoticeListPresenter(final NoticeView mView) {
        super(mView);
        f_2.b(mView, "mView");
    }

    public void loadNotices(String communityId, double latitude, double longitude) {
        f_2.b(communityId, "communityId");

        e.a.p.a<BaseHttpEntity<ArrayList<NoticeEntity>>> mGetNotices = repository.fetchNotices(communityId, latitude, longitude, new ModelCallback<BaseHttpEntity<ArrayList<NoticeEntity>>>() {
            @Override
            public void onSuccess(BaseHttpEntity<ArrayList<NoticeEntity>> t) {
                f_2.b(t, "t");
                AppPrefs.Companion.getInstance().setNoticeList(t.getData());
                NoticeView view = NoticeListPresenter.this.getView();
                if (view != null) {
                    view.refreshNotices();
                }
            }
            @Override
            public void onError(String str) {
                f_2.b(str, "str");
                super.onError(str);
            }
        });
        addDisposable(mGetNotices);
    }


}
