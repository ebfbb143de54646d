/*
 * Shows a vertical list of headline rows backed by fourteen empty strings, so each row only
 * displays the images HeadlineAdapter loads. It creates a NoticePresenter bound to itself as the
 * ProHeadlineView. Views are found through a per-fragment map that fills on first lookup and is
 * cleared when the view hierarchy is destroyed, so lookups after recreation search the new
 * hierarchy.
 */
package notice.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.resource.ids.LayoutIds;
import app.resource.ids.ResourceIds;
import app.ui.base.BaseMvpFragment;
import app.mvp.base.BasePresenter;

import notice.adapter.HeadlineAdapter;
import notice.presenter.NoticePresenter;
import notice.view.ProHeadlineView;

import java.util.ArrayList;
import java.util.HashMap;

@Route(path = "/homeProHeandLineas/fragment")
public final class HeadlineFragment extends BaseMvpFragment<ProHeadlineView> implements ProHeadlineView {


    /**
     * Assigned only in createPresenter; no method here reads it afterwards.
     */
    public NoticePresenter mPresenter;

    /**
     * Raw map from view id to the View found for it.
     */
    public HashMap viewCache;

    @Override
    public BasePresenter<ProHeadlineView> createPresenter() {
        mPresenter = new NoticePresenter(this);
        return mPresenter;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.pro_heandlines_fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // 14 empty placeholder rows
        ArrayList<String> msgList = new ArrayList();
        // Runs for i = 1 through 14 inclusive, adding 14 rows whose content is never read by the
        // adapter.
        for (int i = 1; i <= 14; i++) {
            msgList.add("");
        }

        HeadlineAdapter proHeadAdapter = new HeadlineAdapter(getContext(), msgList);
        LinearLayoutManager linearM = new LinearLayoutManager(getContext());
        linearM.setOrientation(RecyclerView.VERTICAL);
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(ResourceIds.recyclerProHeandLiens);
        recyclerView.setLayoutManager(linearM);
        // This second lookup of the same id is served from viewCache, not from findViewById.
        RecyclerView recyclerProHeandLiens = (RecyclerView) findCachedViewById(ResourceIds.recyclerProHeandLiens);
        recyclerProHeandLiens.setAdapter(proHeadAdapter);
    }

    /**
     * Returns null without caching when the fragment has no view yet or any more. A null result
     * from findViewById is stored, but since get then returns null the id is searched again on the
     * next call.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void releaseView() {
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the superclass call keeps views from the destroyed hierarchy from being
        // returned once a new view exists.
        releaseView();
    }
}
