/*
 * Loads the details for one order id through GroupDetailsModel and hands the entity to a
 * GroupDetailsView. The request handle goes to addDisposable, the view is used only when getView()
 * is non-null, and failures surface only as a short toast.
 */
package app.presenter2;

import com.blankj.utilcode.util.ToastUtils;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.GroupDetailsEntity;

import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import app.api.GroupDetailsModel;
import app.contract.GroupDetailsView;
import e.a.p.a;
import org.jetbrains.annotations.NotNull;

public final class GroupDetailsPresenter extends BasePresenter<GroupDetailsView> {
    public final GroupDetailsModel model = new GroupDetailsModel();

    public GroupDetailsPresenter(final GroupDetailsView mView) {
        super(mView);
    }

    /**
     * orderId is forwarded unchanged. A missing view just drops the result.
     */
    public void loadGroupDetails(int orderId) {
        a<BaseHttpEntity<GroupDetailsEntity>> disposable = model.getGroupDetails(orderId, new ModelCallback<BaseHttpEntity<GroupDetailsEntity>>() {
            @Override
            public void onSuccess(@NotNull BaseHttpEntity<GroupDetailsEntity> t) {
                GroupDetailsView currentView = GroupDetailsPresenter.this.getView();
                if (currentView != null) {
                    GroupDetailsEntity data = t.getData();
                    // A null data field raises NullPointerException inside onSuccess instead of
                    // being skipped.
                    if (data != null) {
                        currentView.showGroupDetails(data);
                    } else {
                        throw new NullPointerException();
                    }
                }
            }

            @Override
            public void onError(@NotNull String str) {
                ToastUtils.showShort(str, new Object[0]);
            }
        });
        addDisposable(disposable);
    }
}
