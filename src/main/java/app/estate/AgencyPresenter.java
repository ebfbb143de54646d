/*
 * Fetches agency data for an AgencyView through a RelationAgencyRepository and pushes the results
 * back to that view. Each load method passes an anonymous ModelCallback to the repository and
 * hands the returned handle to addDisposable. The callback later forwards either the response data
 * or the error message to the view, and skips the update when getView() returns null.
 */
package app.estate;

import app.estate.api.RelationAgencyRepository;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import app.view2.AgencyView;
import com.welvilin.android.commonmodule.entity.AgencyEntity;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import e.a.p.a;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 房产信息的中介列表
 */
public final class AgencyPresenter extends BasePresenter<AgencyView> {
    /**
     * One repository instance per presenter, shared by both load methods.
     */
    public final RelationAgencyRepository model = new RelationAgencyRepository();

    public AgencyPresenter(@NotNull AgencyView mView) {
        super(mView);
    }

    /**
     * Requests the agency names as plain strings rather than AgencyEntity objects; the list goes
     * to showAgencyNames and an error message goes to showSearchHint.
     */
    public void loadAgencies() {
        a<BaseHttpEntity<ArrayList<String>>> disposable = model
                .getRelations(new ModelCallback<BaseHttpEntity<ArrayList<String>>>() {
                    @Override
                    public void onSuccess(@NotNull BaseHttpEntity<ArrayList<String>> response) {
                        AgencyView view = getView();
                        // Objects.requireNonNull throws NullPointerException if a successful
                        // response carries no data, so the view is never handed null.
                        if (view != null)
                            view.showAgencyNames(Objects.requireNonNull(response.getData()));
                    }

                    @Override
                    public void onError(@NotNull String message) {
                        super.onError(message);
                        AgencyView view = getView();
                        if (view != null)
                            view.showSearchHint(message);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Fetches one agency by numeric id; on success the view gets the AgencyEntity, and on failure
     * it gets the message through showAgencyError.
     */
    public void loadAgency(int id) {
        a<BaseHttpEntity<AgencyEntity>> disposable = model
                .getAgency(id, new ModelCallback<BaseHttpEntity<AgencyEntity>>() {
                    @Override
                    public void onSuccess(@NotNull BaseHttpEntity<AgencyEntity> response) {
                        AgencyView view = getView();
                        if (view != null)
                            view.showAgency(Objects.requireNonNull(response.getData()));
                    }

                    @Override
                    public void onError(@NotNull String message) {
                        super.onError(message);
                        AgencyView view = getView();
                        if (view != null)
                            view.showAgencyError(message);
                    }
                });
        addDisposable(disposable);
    }
}
