/*
 * Lists property notices for the community stored in AppPrefs. Loading happens in onResume and on
 * pull-to-refresh, both through loadNotices, which calls NoticePresenter only when a community id
 * exists. showNotices replaces the adapter data, and showNoticeError stops the refresh and shows a
 * toast. Tapping a row routes to "/me/propertyDes" with the notice serialized under
 * "propertyNotice", the key that PropertyNoticeDesActivity's injector reads.
 */
package com.welvilin.android.me.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.welvilin.android.commonmodule.entity.PropertyNoticeEntity;

import app.base.adapter.HeaderFooterAdapter;
import app.base.adapter.OnItemClickListener;
import app.base.ui.BaseMvpActivity;
import app.base.util.AppPrefs;
import app.mvp.base.BasePresenter;
import app.presenter.NoticePresenter;
import app.res3.LayoutIds;
import app.flags.ViewIds;
import app.ui.adapter.PropertyNoticeAdapter;
import app.view.PropertyNoticeView;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.HashMap;

@Route(path = "/me/property")
public final class PropertyNoticeActivity extends BaseMvpActivity<PropertyNoticeView> implements PropertyNoticeView {

    public HashMap viewCache;
    /**
     * Created in createPresenter and dereferenced by loadNotices.
     */
    public NoticePresenter mPresenter;
    public PropertyNoticeAdapter adapter;

    @Override
    public BasePresenter<PropertyNoticeView> createPresenter() {
        mPresenter = new NoticePresenter(this);
        return mPresenter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_property_notice;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        setTitleText("物业公告");
        setBackVisible(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        RecyclerView recyclerView = (RecyclerView) this.findView(ViewIds.recyclerPro);
        recyclerView.setLayoutManager(layoutManager);
        // Created with an empty list, so rows appear only after showNotices sets data.
        adapter = new PropertyNoticeAdapter(this, new ArrayList<>());
        recyclerView = (RecyclerView) this.findView(ViewIds.recyclerPro);
        recyclerView.setAdapter(this.adapter);

        SwipeRefreshLayout refreshPro = (SwipeRefreshLayout) this.findView(ViewIds.refreshPro);
        refreshPro.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                loadNotices();
            }
        });

        // The adapter was created just above, so this check passes and the click listener is
        // always attached.
        HeaderFooterAdapter headerFooterAdapter = adapter;
        if (headerFooterAdapter != null) {
            headerFooterAdapter.setOnClickItemListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    HeaderFooterAdapter adapter1 = adapter;

                    ArrayList datas = adapter1 != null ? adapter1.getData() : null;

                    // A missing data list gives a null notice and the 数据异常 toast instead of
                    // navigation.
                    PropertyNoticeEntity notice = datas != null ? (PropertyNoticeEntity) datas.get(position) : null;
                    if (notice != null) {
                        // The serialized notice travels as an intent extra and is copied back into
                        // PropertyNoticeDesActivity.notice by its ARouter injector.
                        ARouter.getInstance().build("/me/propertyDes")
                                .withSerializable("propertyNotice", notice)
                                .navigation(PropertyNoticeActivity.this);
                    } else {
                        ToastUtils.showShort("数据异常", new Object[0]);
                    }
                }
            });
        }
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    /**
     * Unlike the house list, no filtering happens here, and the received list replaces the adapter
     * data as is.
     */
    @Override
    public void showNotices(ArrayList<PropertyNoticeEntity> msg) {
        SwipeRefreshLayout refreshPro = (SwipeRefreshLayout) this.findView(ViewIds.refreshPro);
        refreshPro.setRefreshing(false);
        HeaderFooterAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.setData(msg);
        }
    }

    /**
     * Stops the refresh indicator before the toast, so a failed request does not leave it
     * spinning.
     */
    @Override
    public void showNoticeError(String str) {
        SwipeRefreshLayout refreshPro = (SwipeRefreshLayout) this.findView(ViewIds.refreshPro);
        refreshPro.setRefreshing(false);
        ToastUtils.showShort(str, new Object[0]);
    }

    /**
     * A null or empty community id skips the request, so the list keeps whatever it showed before.
     */
    public final void loadNotices() {
        String communityId = AppPrefs.Companion.getInstance().getCommunityId();
        boolean hasCommunity = communityId != null && communityId.length() > 0;
        if (hasCommunity) {
            NoticePresenter presenter = this.mPresenter;
            presenter.loadNotices(communityId);
        }

    }

    /**
     * Reloads each time the screen comes to the front, including the first start and the return
     * from a notice detail, because initData does not load on its own.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadNotices();
    }

    /**
     * Lazy per-id view cache over findViewById.
     */
    @Override
    public View findView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

}
