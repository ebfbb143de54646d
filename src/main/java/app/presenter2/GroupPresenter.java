/*
 * Loads one page of group listings for a product and shows them in the GroupListView.
 * loadPromotion passes productId and page straight to GroupListApi.getGroupList; the subscription
 * goes to addDisposable and the callback updates the view only when viewOf returns one.
 */
package app.presenter2;

import app.api.GroupListApi;
import app.contract.GroupListView;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.GroupEntity;

import java.util.ArrayList;

public final class GroupPresenter extends BasePresenter<GroupListView> {
    public final GroupListApi model = new GroupListApi();

    public GroupPresenter(GroupListView groupListView) {
        super(groupListView);
    }

    public void loadPromotion(int productId, int page) {
        addDisposable(this.model.getGroupList(productId, page, new ModelCallback<BaseHttpEntity<ArrayList<GroupEntity>>>() {
            // Failures are ignored, so the list keeps whatever it showed before.
            @Override // app.mvp.base.ModelCallback
            public void onError(String str) {
            }

            @Override // app.mvp.base.ModelCallback
            public void onSuccess(BaseHttpEntity<ArrayList<GroupEntity>> baseHttpEntity) {
                GroupListView viewOf = GroupPresenter.viewOf(GroupPresenter.this);
                if (viewOf != null) {
                    ArrayList<GroupEntity> data = baseHttpEntity.getData();
                    // A null list reaching a live view throws NullPointerException, while an empty
                    // list is still passed on to showGroupList.
                    if (data != null) {
                        viewOf.showGroupList(data);
                    } else {
                        throw new NullPointerException();
                    }
                }
            }
        }));
    }

    // Gives the anonymous callbacks access to the attached view
    public static final GroupListView viewOf(GroupPresenter groupPresenter) {
        return groupPresenter.getView();
    }
}
