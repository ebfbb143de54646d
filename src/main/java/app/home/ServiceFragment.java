/*
 * Shows two vertical lists of service entries in a fragment registered under the route
 * "/home/service". The ServicePresenter built in createPresenter is asked to load data on every
 * onResume and whenever the String "服务" is posted on the default EventBus. Results come back
 * through the ServiceListView methods this fragment implements: showServices fills the
 * recycler_service list, showHotServices fills recycler_comservice, and showServiceError shows a
 * toast. Tapping an entry in either list opens it by its id through ServiceActions. Views are
 * looked up through an id-to-View cache that releaseView empties when the view is torn down.
 */
package app.home;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.welvilin.android.commonmodule.entity.ServiceEntity;

import app.base.adapter.HeaderFooterAdapter;
import app.base.adapter.OnItemClickListener;
import app.mvp.base.BasePresenter;
import app.ui.base.BaseMvpFragment;
import app.base.util.ServiceActions;
import app.res2.LayoutIds;
import app.res2.ViewIds;
import app.adapter.ServiceAdapter;
import app.customer.presenter.ServicePresenter;
import app.ui.view.ServiceListView;

import java.util.ArrayList;
import java.util.HashMap;
import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/home/service")
public final class ServiceFragment extends BaseMvpFragment<ServiceListView> implements ServiceListView {

    /**
     * Keys are boxed view ids and values are the views found for them; created on first lookup and
     * cleared in releaseView, so views from a destroyed layout are not handed out again.
     */
    public HashMap _$_findViewCache;
    /**
     * Only createPresenter assigns this, so onResume and refreshService throw a
     * NullPointerException if they run before the presenter is created.
     */
    public ServicePresenter mPresenter;
    public ServiceAdapter serviceAdapter;
    /**
     * Adapter for the recycler_comservice list, filled by showHotServices; serviceAdapter serves
     * recycler_service and is filled by showServices.
     */
    public ServiceAdapter comServiceAdapter;

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public BasePresenter<ServiceListView> createPresenter() {
        mPresenter = new ServicePresenter(this);
        return mPresenter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_service;
    }

    @Override
    public void initData() {
        // EventBus throws if the same subscriber registers twice, so this guard lets initData run
        // again without failing; the matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ((RecyclerView) _$_findCachedViewById(ViewIds.recycler_service)).setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        ((RecyclerView) _$_findCachedViewById(ViewIds.recycler_comservice)).setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void initView() {
        // Both adapters start with empty lists and get their data later through showServices and
        // showHotServices.
        serviceAdapter = new ServiceAdapter(getContext(), new ArrayList<ServiceEntity>());
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.recycler_service);
        recyclerView.setAdapter(serviceAdapter);
        comServiceAdapter = new ServiceAdapter(getContext(), new ArrayList<ServiceEntity>());
        RecyclerView comRecycler = (RecyclerView) _$_findCachedViewById(ViewIds.recycler_comservice);
        comRecycler.setAdapter(comServiceAdapter);
        HeaderFooterAdapter<ServiceEntity> valueTag2 = serviceAdapter;
        if (valueTag2 != null) {
            valueTag2.setOnClickItemListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The clicked position is used directly as an index into the adapter's
                    // getData2 list, and that entry's id is passed with the current context to
                    // openService.
                    ServiceActions.INSTANCE.openService(serviceAdapter.getData2().get(position).getId(), getContext());
                }
            });
        }
        // Same click handling as the first list, but the id is read from comServiceAdapter's data.
        comServiceAdapter.setOnClickItemListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ServiceActions.INSTANCE.openService(comServiceAdapter.getData2().get(position).getId(), getContext());
            }
        });
    }

    // Reloads the service lists when a "服务" event is posted on the event bus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void refreshService(String msg) {
        // Any String posted on the bus reaches this subscriber; strings other than "服务" are
        // ignored.
        if (msg.equals("服务")) {
            Log.e("接收到", "服务刷新");
            mPresenter.loadServices();
        }
    }

    @Override
    public void showServices(ArrayList<ServiceEntity> msg) {
        // The null check skips the update if results arrive before initView has created the
        // adapter.
        HeaderFooterAdapter<ServiceEntity> valueTag2 = serviceAdapter;
        if (valueTag2 != null) {
            valueTag2.setData(msg);
        }
    }

    @Override
    public void showHotServices(ArrayList<ServiceEntity> msg) {
        HeaderFooterAdapter<ServiceEntity> valueTag2 = comServiceAdapter;
        if (valueTag2 != null) {
            valueTag2.setData(msg);
        }
    }

    @Override
    public void showServiceError(String str) {
        ToastUtils.showShort(str, new Object[0]);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks for fresh data each time the fragment resumes, so the lists are reloaded after
        // returning from an opened service.
        mPresenter.loadServices();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The registration made in initData outlives onDestroyView and ends only when the fragment
        // itself is destroyed.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the view cache so a recreated view never gets views cached from the previous
        // layout.
        releaseView();
    }


    /**
     * Returns the cached view for the id; on a miss it searches the current root view and caches
     * the result. If getView() is null, it returns null and caches nothing, so a later call tries
     * again. A lookup that finds nothing stores null, which also reads as a miss next time.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View valueTag2 = (View) this._$_findViewCache.get(id);
        if (valueTag2 == null) {
            View view = getView();
            if (view == null) {
                valueTag2 = null;
            } else {
                valueTag2 = view.findViewById(id);
                this._$_findViewCache.put(id, valueTag2);
            }
        }
        return valueTag2;
    }

    @Override
    public void releaseView() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }
}
