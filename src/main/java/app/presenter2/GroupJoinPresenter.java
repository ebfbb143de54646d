/*
 * Places a group-buy order through GroupJoinApi and hands the result to the attached view.
 * createGroupOrder passes its arguments and an anonymous callback to joinGroup, then gives the
 * returned value to addDisposable. The callback toasts the error text on failure, or shows the
 * response data when a view is still present.
 */
package app.presenter2;

import app.api.GroupJoinApi;
import app.contract.GroupJoinOrderView;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import com.blankj.utilcode.util.ToastUtils;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.GroupJoinOrderResult;

public final class GroupJoinPresenter extends BasePresenter<GroupJoinOrderView> {
    public final GroupJoinApi model = new GroupJoinApi();

    public GroupJoinPresenter(GroupJoinOrderView groupJoinOrderView) {
        super(groupJoinOrderView);
    }

    public void createGroupOrder(int productId, int productSkuId, int quantity, int groupId, boolean isJoin) {
        addDisposable(this.model.joinGroup(productId, productSkuId, quantity, groupId, isJoin, new ModelCallback<BaseHttpEntity<GroupJoinOrderResult>>() {
            @Override // app.mvp.base.ModelCallback
            public void onError(String str) {
                // The error text is shown as-is; the empty array supplies no format arguments.
                ToastUtils.showShort(str, new Object[0]);
            }

            @Override // app.mvp.base.ModelCallback
            public void onSuccess(BaseHttpEntity<GroupJoinOrderResult> baseHttpEntity) {
                GroupJoinOrderView viewOf = GroupJoinPresenter.viewOf(GroupJoinPresenter.this);
                // When getView returns null the response is dropped without any message.
                if (viewOf != null) {
                    GroupJoinOrderResult data = baseHttpEntity.getData();
                    if (data != null) {
                        viewOf.showGroupJoinOrder(data);
                    } else {
                        // Null data never reaches the view; the callback throws instead.
                        throw new NullPointerException();
                    }
                }
            }
        }));
    }

    // Gives the anonymous callbacks access to the attached view
    public static final GroupJoinOrderView viewOf(GroupJoinPresenter groupJoinPresenter) {
        return groupJoinPresenter.getView();
    }
}
