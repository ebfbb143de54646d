/*
 * Lists notices kept in AppPrefs, then asks NoticeListPresenter to reload them for the stored
 * company id and two stored doubles; refreshNotices rereads the stored list and swaps it into the
 * adapter. A matching String event on EventBus triggers the same reload. Tapping a row routes
 * through ARouter to the notice-detail route with the notice's title and id. mPresenter is set
 * only in createPresenter, so initView and the event handler depend on that having run first.
 */
package notice.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.adapter.OnItemClickListener;
import app.resource.ids.LayoutIds;
import app.resource.ids.ResourceIds;
import app.base.util.AppPrefs;
import app.ui.base.BaseMvpFragment;
import app.mvp.base.BasePresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilin.android.commonmodule.entity.NoticeEntity;

import notice.adapter.NoticeAdapter;
import notice.presenter.NoticeListPresenter;
import notice.view.NoticeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/homeComNotice/fragment")
public final class NoticeFragment extends BaseMvpFragment<NoticeView> implements NoticeView {

    public NoticeListPresenter mPresenter;
    public NoticeAdapter adapter;
    public HashMap viewCache;

    @Override
    public BasePresenter<NoticeView> createPresenter() {
        mPresenter = new NoticeListPresenter(this);
        return mPresenter;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        // The layout is shared with HeadlineFragment, so the list is found under the same recycler
        // id.
        return LayoutIds.pro_heandlines_fragment;
    }

    @Override
    public void initData() {
        // EventBus throws if a subscriber registers twice, so the check keeps repeated initData
        // calls from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initView() {
        List<NoticeEntity> loadNoticeMsg = AppPrefs.Companion.Builds().getNoticeList();
        ArrayList<NoticeEntity> msg = new ArrayList<>();
        // Copying gives the adapter its own list, separate from the one AppPrefs returns; a null
        // list would make addAll throw.
        msg.addAll(loadNoticeMsg);

        adapter = new NoticeAdapter(getContext(), msg);
        LinearLayoutManager linearM = new LinearLayoutManager(getContext());
        linearM.setOrientation(RecyclerView.VERTICAL);
        RecyclerView recyclerNotice = (RecyclerView) findCachedViewById(ResourceIds.recyclerProHeandLiens);
        recyclerNotice.setLayoutManager(linearM);
        recyclerNotice.setAdapter(adapter);

        // Each stored double is read with 0.0 passed as the argument.
        mPresenter.loadNotices(AppPrefs.Companion.Builds().loadComId(), AppPrefs.Companion.Builds().getDoubleOne(0.0), AppPrefs.Companion.Builds().getDoubleTwo(0.0));


        if (adapter != null)
            adapter.setOnClickItemListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Both id and title fall back to null when the adapter, its data, or the
                    // entity at position is missing.
                    final Integer _id;
                    if (adapter != null && adapter.getData() != null) {
                        final NoticeEntity _noticeEntity = adapter.getData().get(position);
                        _id = _noticeEntity != null ? _noticeEntity.getId() : null;
                    } else {
                        _id = null;
                    }
                    String _title;
                    if (adapter != null && adapter.getData() != null) {
                        final NoticeEntity _noticeEntity = adapter.getData().get(position);
                        _title = _noticeEntity != null ? _noticeEntity.getTitle() : null;
                    } else {
                        _title = null;
                    }
                    // withInt takes an int, so a null _id is unboxed and throws a
                    // NullPointerException before navigation.
                    ARouter.getInstance()
                            .build("/homeComNoticeDetails/activity")
                            .withString("noticeTitle", _title)
                            .withInt("noticeId", _id)
                            .navigation(getContext());

                }
            });
    }


    /**
     * Runs on the main thread so the presenter call starts from UI code; any String event other
     * than the exact fixed text is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void toOpenDoorTab(String msg) {
        if ("每日关注".equals(msg)) {

            mPresenter.loadNotices(AppPrefs.Companion.Builds().loadComId(), AppPrefs.Companion.Builds().getDoubleOne(0.0), AppPrefs.Companion.Builds().getDoubleTwo(0.0));
        }

    }


    @Override
    public void refreshNotices() {
        // Rereads storage instead of taking data from the presenter, so the list shown is whatever
        // was saved before this call.
        List<NoticeEntity> loadFunTabMsg = AppPrefs.Companion.Builds().getNoticeList();
        ArrayList<NoticeEntity> msg = new ArrayList<>();
        msg.addAll(loadFunTabMsg);

        // setData replaces the adapter's whole list with the new copy.
        if (adapter != null)
            adapter.setData(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initData; unregistering in onDestroy keeps events flowing
        // while only the view is torn down.
        EventBus.getDefault().unregister(this);


    }


    /**
     * Returns null when there is no view; a null findViewById result is stored but looked up again
     * on the next call.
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
        releaseView();
    }
}
