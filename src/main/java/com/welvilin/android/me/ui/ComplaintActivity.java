/*
 * Shows the current user's complaints as a paged list. loadComplaints asks ComplaintPresenter for
 * page pageNum of size pageSize, and the presenter answers through showComplaints or
 * showComplaintError. Those callbacks read the SmartRefreshLayout's state to tell a refresh from a
 * load-more: a refresh replaces the adapter data, and a load-more appends to it. They also swap
 * between the list and a separate empty view with its own swipe refresh. pageNum is the shared
 * state: reset to 1 on resume and on every refresh, incremented before a load-more, rolled back
 * when that load-more fails.
 */
package com.welvilin.android.me.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.welvilin.android.commonmodule.entity.ComplaintEntity;
import com.welvilin.android.commonmodule.entity.UserInfoEntity;
import com.welvilin.android.commonmodule.widget.NoMessageView;

import app.base.adapter.HeaderFooterAdapter;
import app.mvp.base.BasePresenter;
import app.base.ui.BaseMvpActivity;
import app.base.util.AppPrefs;
import app.res3.LayoutIds;
import app.flags.ViewIds;
import app.ui.adapter.ComplaintAdapter;
import app.presenter.ComplaintPresenter;
import app.view.ComplaintView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 投诉列表
 */
public final class ComplaintActivity extends BaseMvpActivity<ComplaintView> implements ComplaintView {
    public static final Launcher launcher = new Launcher(null);
    /**
     * 1-based page index sent with every request.
     */
    public int pageNum = 1;
    /**
     * Set to 20 in the constructor; also the count that decides whether load-more stays enabled.
     */
    public final int pageSize;
    /**
     * Assigned in createPresenter; loadComplaints throws if it is still unset.
     */
    public ComplaintPresenter mPresenter;
    /**
     * Starts empty; showComplaints fills it with setData or addItems.
     */
    public ComplaintAdapter adapter;

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_complaint;
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        this.setTitleText("投诉建议");
        this.setBackVisible(true);
        this.setupRefresh();
        this.adapter = new ComplaintAdapter((Context) this, new ArrayList());
        // Orientation 1 is vertical, and the list is not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager((Context) this, 1, false);
        RecyclerView recyclerView = (RecyclerView) this.findView(ViewIds.recyCom);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyCom");
        recyclerView.setLayoutManager(layoutManager);
        recyclerView = (RecyclerView) this.findView(ViewIds.recyCom);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyCom");
        recyclerView.setAdapter(this.adapter);
        ((TextView) this.findView(ViewIds.tvAdd)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Both the add button and the empty view open the add-complaint screen, so an
                // empty list still offers a way to add one.
                AddComplaintActivity.Companion.start(ComplaintActivity.this);
            }
        });
        ((NoMessageView) this.findView(ViewIds.noComplaint)).setOnClickLisenter(new NoMessageView.OnNoMessageClickListener() {
            @Override
            public void onNoMessageClick() {
                AddComplaintActivity.Companion.start(ComplaintActivity.this);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen, including coming back from the add screen, reloads from the
        // first page so new entries appear.
        this.pageNum = 1;
        this.loadComplaints();
    }

    public final void loadComplaints() {
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) this.findView(ViewIds.smartRefresh);
        Intrinsics.checkExpressionValueIsNotNull(refreshLayout, "smartRefresh");
        // The loading dialog is shown only when no list refresh or load-more is in progress,
        // because those already show their own indicator. The empty view's swipe refresh does not
        // count here, so the dialog appears then too.
        if (!refreshLayout.isLoading()) {
            refreshLayout = (SmartRefreshLayout) this.findView(ViewIds.smartRefresh);
            Intrinsics.checkExpressionValueIsNotNull(refreshLayout, "smartRefresh");
            if (!refreshLayout.isRefreshing()) {
                this.showLoading("加载中...");
            }
        }

        ComplaintPresenter presenter = this.mPresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }

        UserInfoEntity entity = AppPrefs.Companion.getInstance().getUserInfo();
        // With no stored user or no id, String.valueOf gives the text "null", which is sent as the
        // customer id.
        String customerId = String.valueOf(entity != null ? entity.getCustomerId() : null);
        presenter.loadComplaints(customerId, this.pageNum, this.pageSize);
    }

    public final void setupRefresh() {
        ((SmartRefreshLayout) this.findView(ViewIds.smartRefresh)).setOnRefreshListener(new OnRefreshListener() {
            @Override
            public final void onRefresh(RefreshLayout it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // A refresh always restarts at page 1, and showComplaints then replaces the data
                // rather than appending.
                pageNum = 1;
                loadComplaints();
            }
        });
        ((SmartRefreshLayout) this.findView(ViewIds.smartRefresh)).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public final void onLoadMore(RefreshLayout it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // Incremented before the request, so the next page is asked for;
                // showComplaintError undoes this on failure. With page 2 shown, load-more requests
                // page 3, and a failure puts pageNum back to 2.
                ++pageNum;
                loadComplaints();
            }
        });
        ((SwipeRefreshLayout) this.findView(ViewIds.refreshNoMsg)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // The empty view's own refresh also restarts at page 1. It lands in the last
                // branch of showComplaints because the list's layout is not refreshing.
                pageNum = 1;
                loadComplaints();
            }
        });
    }

    @Override
    public BasePresenter<ComplaintView> createPresenter() {
        ComplaintPresenter presenter = new ComplaintPresenter(this);
        this.mPresenter = presenter;
        return presenter;
    }

    @Override
    public void showComplaints(ArrayList<ComplaintEntity> msg) {
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        SwipeRefreshLayout noMsgLayout = (SwipeRefreshLayout) this.findView(ViewIds.refreshNoMsg);
        Intrinsics.checkExpressionValueIsNotNull(noMsgLayout, "refreshNoMsg");
        // Stops the empty view's spinner. Load-more is then enabled only for a full page: 20 items
        // means more may follow, 7 means the end was reached.
        noMsgLayout.setRefreshing(false);
        ((SmartRefreshLayout) this.findView(ViewIds.smartRefresh)).setEnableLoadMore(msg.size() == this.pageSize);
        SmartRefreshLayout listLayout;
        HeaderFooterAdapter listAdapter;
        SwipeRefreshLayout emptyLayout;
        SmartRefreshLayout stateLayout;
        // Three cases by gesture state: a pull-to-refresh and a plain load both replace the data
        // and choose between the list and the empty view, while a load-more appends and leaves
        // visibility alone.
        if (((SmartRefreshLayout) this.findView(ViewIds.smartRefresh)).isRefreshing()) {
            //关闭下拉
            ((SmartRefreshLayout) this.findView(ViewIds.smartRefresh)).finishRefresh();
            // Replaces the data, dropping any pages fetched earlier.
            listAdapter = (HeaderFooterAdapter) this.adapter;
            if (listAdapter != null) {
                listAdapter.setData(msg);
            }

            if (msg.size() == 0) {
                emptyLayout = (SwipeRefreshLayout) this.findView(ViewIds.refreshNoMsg);
                Intrinsics.checkExpressionValueIsNotNull(emptyLayout, "refreshNoMsg");
                emptyLayout.setVisibility(View.VISIBLE);
                listLayout = (SmartRefreshLayout) this.findView(ViewIds.smartRefresh);
                Intrinsics.checkExpressionValueIsNotNull(listLayout, "smartRefresh");
                listLayout.setVisibility(View.GONE);
            } else {
                emptyLayout = (SwipeRefreshLayout) this.findView(ViewIds.refreshNoMsg);
                Intrinsics.checkExpressionValueIsNotNull(emptyLayout, "refreshNoMsg");
                emptyLayout.setVisibility(View.GONE);
                listLayout = (SmartRefreshLayout) this.findView(ViewIds.smartRefresh);
                Intrinsics.checkExpressionValueIsNotNull(listLayout, "smartRefresh");
                listLayout.setVisibility(View.VISIBLE);
            }
        } else {
            stateLayout = (SmartRefreshLayout) this.findView(ViewIds.smartRefresh);
            Intrinsics.checkExpressionValueIsNotNull(stateLayout, "smartRefresh");
            // A load-more result is appended; an empty page adds nothing and the list stays
            // visible.
            if (stateLayout.isLoading()) {
                //关闭上拉
                ((SmartRefreshLayout) this.findView(ViewIds.smartRefresh)).finishLoadMore();
                listAdapter = (HeaderFooterAdapter) this.adapter;
                if (listAdapter != null) {
                    listAdapter.addItems((List) msg);
                }
            } else {
                // Plain loads come from onResume or the empty view's refresh, where loadComplaints
                // showed the dialog, so it is dismissed here.
                this.dismissLoading();
                listAdapter = (HeaderFooterAdapter) this.adapter;
                if (listAdapter != null) {
                    listAdapter.setData(msg);
                }

                if (msg.size() == 0) {
                    emptyLayout = (SwipeRefreshLayout) this.findView(ViewIds.refreshNoMsg);
                    Intrinsics.checkExpressionValueIsNotNull(emptyLayout, "refreshNoMsg");
                    emptyLayout.setVisibility(View.VISIBLE);
                    listLayout = (SmartRefreshLayout) this.findView(ViewIds.smartRefresh);
                    Intrinsics.checkExpressionValueIsNotNull(listLayout, "smartRefresh");
                    listLayout.setVisibility(View.GONE);
                } else {
                    emptyLayout = (SwipeRefreshLayout) this.findView(ViewIds.refreshNoMsg);
                    Intrinsics.checkExpressionValueIsNotNull(emptyLayout, "refreshNoMsg");
                    emptyLayout.setVisibility(View.GONE);
                    listLayout = (SmartRefreshLayout) this.findView(ViewIds.smartRefresh);
                    Intrinsics.checkExpressionValueIsNotNull(listLayout, "smartRefresh");
                    listLayout.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    @Override
    public void showComplaintError(String str) {
        Intrinsics.checkParameterIsNotNull(str, "str");
        // Stops the empty view's spinner and ends any pull-to-refresh before deciding what to
        // show.
        SwipeRefreshLayout noMsgLayout = (SwipeRefreshLayout) this.findView(ViewIds.refreshNoMsg);
        Intrinsics.checkExpressionValueIsNotNull(noMsgLayout, "refreshNoMsg");
        noMsgLayout.setRefreshing(false);
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) this.findView(ViewIds.smartRefresh);
        Intrinsics.checkExpressionValueIsNotNull(refreshLayout, "smartRefresh");
        if (refreshLayout.isRefreshing()) {
            ((SmartRefreshLayout) this.findView(ViewIds.smartRefresh)).finishRefresh();
        }

        refreshLayout = (SmartRefreshLayout) this.findView(ViewIds.smartRefresh);
        Intrinsics.checkExpressionValueIsNotNull(refreshLayout, "smartRefresh");
        SwipeRefreshLayout emptyLayout;
        // When the first page fails, the empty view replaces the list so the user has something to
        // pull to retry. A failed load-more from page 1 has pageNum 2 here, so the list stays.
        if (refreshLayout.isRefreshing() || this.pageNum == 1) {
            emptyLayout = (SwipeRefreshLayout) this.findView(ViewIds.refreshNoMsg);
            Intrinsics.checkExpressionValueIsNotNull(emptyLayout, "refreshNoMsg");
            emptyLayout.setVisibility(View.VISIBLE);
            SmartRefreshLayout listLayout = (SmartRefreshLayout) this.findView(ViewIds.smartRefresh);
            Intrinsics.checkExpressionValueIsNotNull(listLayout, "smartRefresh");
            listLayout.setVisibility(View.GONE);
        }

        refreshLayout = (SmartRefreshLayout) this.findView(ViewIds.smartRefresh);
        Intrinsics.checkExpressionValueIsNotNull(refreshLayout, "smartRefresh");
        // Rolls back the increment made by the load-more listener, so the next attempt asks for
        // the same page.
        if (refreshLayout.isLoading()) {
            --this.pageNum;
            ((SmartRefreshLayout) this.findView(ViewIds.smartRefresh)).finishLoadMore();
        }

        // The dialog is dismissed on every failure; the toast shows the presenter's message.
        this.dismissLoading();
        ToastUtils.showShort(str, new Object[0]);
    }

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

    public HashMap viewCache;

    public static final class Launcher {
        public Launcher() {
        }

        public Launcher(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Opens this screen with an explicit intent; a null context fails the Intrinsics check.
         */
        public final void start(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            context.startActivity(new Intent(context, ComplaintActivity.class));
        }
    }

    public ComplaintActivity() {
        this.pageSize = 20;
    }

    public static final void access$reload(ComplaintActivity $this) {
        $this.loadComplaints();
    }

    public static final void access$setPageNum$p(ComplaintActivity $this, int pageNum) {
        $this.pageNum = pageNum;
    }

    public static final int access$getPageNum$p(ComplaintActivity $this) {
        return $this.pageNum;
    }
}
