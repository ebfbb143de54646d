/*
 * Loads the community list for a phone number and passes it to a ComListView. loadCommunities
 * sends the request through ComListModel. Its callback hands the list or an error message to the
 * view if getView still returns one, and the request handle is registered through addDisposable.
 */
package app.presenter;

import app.api.request.ComListModel;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import app.view.ComListView;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.ComListEntity;

import java.util.ArrayList;

/**
 * 社区列表
 */
public final class CommunityPresenter extends BasePresenter<ComListView> {

    public final ComListModel model = new ComListModel();

    public CommunityPresenter(ComListView mView) {
        super(mView);
    }

    public void loadCommunities(String phone) {
        e.a.p.a disposable = model.loadComList(phone,
                new ModelCallback<BaseHttpEntity<ArrayList<ComListEntity>>>() {
                    @Override
                    public void onSuccess(BaseHttpEntity<ArrayList<ComListEntity>> response) {
                        ComListView view = getView();
                        if (view != null) {
                            ArrayList<ComListEntity> data = response.getData();
                            // An empty list passes through to showComList; only a missing list
                            // throws NullPointerException.
                            if (data == null) {
                                throw new NullPointerException();
                            }
                            view.showComList(data);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // The base ModelCallback handling runs before the view sees the message,
                        // and it runs even when no view is attached.
                        super.onError(error);
                        ComListView view = getView();
                        if (view != null) {
                            view.showComListError(error);
                        }
                    }
                });
        addDisposable(disposable);
    }

}
