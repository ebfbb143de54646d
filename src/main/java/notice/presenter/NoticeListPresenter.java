/*
 * Refreshes the notice list for a NoticeView. The repository requests notices for a community and
 * location. On success the response's data list is stored in AppPrefs, then the view is told to
 * refresh. The value fetchNotices returns goes to the inherited addDisposable. Errors only run the
 * base onError, and the view is not told.
 */
package notice.presenter;

import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.NoticeEntity;

import app.base.util.AppPrefs;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;

import kotlin.jvm.internal.Intrinsics;

import notice.data.NoticeListRepository;
import notice.view.NoticeView;

import java.util.ArrayList;

public final class NoticeListPresenter extends BasePresenter<NoticeView> {

    public final NoticeListRepository repository = new NoticeListRepository();

    public NoticeListPresenter(final NoticeView mView) {
        super(mView);
        Intrinsics.checkParameterIsNotNull(mView, "mView");
    }

    public void loadNotices(String communityId, double latitude, double longitude) {
        Intrinsics.checkParameterIsNotNull(communityId, "communityId");

        e.a.p.a<BaseHttpEntity<ArrayList<NoticeEntity>>> mGetNotices = repository.fetchNotices(communityId, latitude, longitude, new ModelCallback<BaseHttpEntity<ArrayList<NoticeEntity>>>() {
            @Override
            public void onSuccess(BaseHttpEntity<ArrayList<NoticeEntity>> t) {
                Intrinsics.checkParameterIsNotNull(t, "t");
                // The list is stored before refreshNotices is called, and is stored even when the
                // view is null, so AppPrefs is updated whether or not a view gets the refresh.
                AppPrefs.Companion.getInstance().setNoticeList(t.getData());
                NoticeView view = NoticeListPresenter.this.getView();
                if (view != null) {
                    view.refreshNotices();
                }
            }
            @Override
            public void onError(String str) {
                Intrinsics.checkParameterIsNotNull(str, "str");
                super.onError(str);
            }
        });
        addDisposable(mGetNotices);
    }


}
