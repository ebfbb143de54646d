/*
 * Loads, adds and updates a customer's members through MemberModel and reports to a MemberView.
 * Every method starts one request with an anonymous callback that re-reads the view with getView
 * on reply, and it stores the request handle with addDisposable. addMember and updateMember share
 * their success and error handling: both pass the caller's position to setMemberCount and route
 * errors to showMemberError. Errors from loading go to showStatusError instead.
 */
package app.presenter;

import app.api.request.MemberModel;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import app.view.MemberView;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.MemberEntity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 成员列表
 */
public final class MemberPresenter extends BasePresenter<MemberView> {

    public final MemberModel model = new MemberModel();

    public MemberPresenter(MemberView mView) {
        super(mView);
    }

    /**
     * customerId and status are both forwarded as strings, and status is not checked here.
     */
    public void loadMembers(String customerId, String status) {
        e.a.p.a disposable = model.loadMembers(customerId, status,
                new ModelCallback<BaseHttpEntity<ArrayList<MemberEntity>>>() {
                    @Override
                    public void onSuccess(BaseHttpEntity<ArrayList<MemberEntity>> response) {
                        MemberView view = getView();
                        if (view != null) {
                            ArrayList<MemberEntity> data = response.getData();
                            // A missing list throws NullPointerException, while an empty list is
                            // shown as is.
                            if (data == null) {
                                throw new NullPointerException();
                            }
                            view.showMembers(data);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        MemberView view = getView();
                        if (view != null) {
                            view.showStatusError(error);
                        }
                    }
                });
        addDisposable(disposable);
    }

    /**
     * position is never sent to the model; the callback holds it and gives it back to the view on
     * success, so a call with position 3 ends in setMemberCount(3). The map is handed to the model
     * unchanged.
     */
    public void addMember(int position, HashMap<String, String> map) {
        e.a.p.a disposable = model.addMember(map,
                new ModelCallback<BaseHttpEntity<Object>>() {
                    @Override
                    public void onSuccess(BaseHttpEntity<Object> response) {
                        MemberView view = getView();
                        if (view != null) {
                            view.setMemberCount(position);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        MemberView view = getView();
                        if (view != null) {
                            view.showMemberError(error);
                        }
                    }
                });
        addDisposable(disposable);
    }

    /**
     * The flow is the same as in addMember but goes through updateMember, and the view cannot tell
     * from the callback which of the two calls succeeded.
     */
    public void updateMember(int position, HashMap<String, String> map) {
        e.a.p.a disposable = model.updateMember(map,
                new ModelCallback<BaseHttpEntity<Object>>() {
                    @Override
                    public void onSuccess(BaseHttpEntity<Object> response) {
                        MemberView view = getView();
                        if (view != null) {
                            view.setMemberCount(position);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        MemberView view = getView();
                        if (view != null) {
                            view.showMemberError(error);
                        }
                    }
                });
        addDisposable(disposable);
    }
}
