/*
 * Loads an invite list for an InviteView: fetchInvite hands a string map of query values to
 * InviteListModel.getInviteList and routes the response back through an anonymous ModelCallback.
 * The returned handle is registered with addDisposable. The view is updated only if getView is
 * non-null when the callback runs.
 */
package app.presenter;

import app.api.request.InviteListModel;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import app.view.InviteView;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.InviteEntity;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class InvitePresenter extends BasePresenter<InviteView> {
    public final InviteListModel model = new InviteListModel();

    public InvitePresenter(InviteView mView) {
        super(mView);
    }

    public void fetchInvite(HashMap<String, String> map) {
        e.a.p.a<BaseHttpEntity<InviteEntity>> subscription = this.model.getInviteList(map, new ModelCallback<BaseHttpEntity<InviteEntity>>() {
            @Override
            public void onSuccess(BaseHttpEntity<InviteEntity> baseHttpEntity) {
                InviteView viewOf = InvitePresenter.this.getView();
                if (viewOf != null) {
                    InviteEntity data = baseHttpEntity.getData();
                    // A success with null data throws a NullPointerException from
                    // Intrinsics.throwNpe, so showInvite never receives null. The throw null after
                    // it only satisfies the compiler.
                    if (data == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    viewOf.showInvite(data);
                }
            }

            @Override
            public void onError(String str) {
                super.onError(str);
                InviteView viewOf = InvitePresenter.this.getView();
                if (viewOf != null) {
                    viewOf.showInviteError(str);
                }
            }
        });
        addDisposable(subscription);
    }
}
