/*
 * Lists the logged-in customer's visitor invitations and lets the user remove one, open its
 * details or invite a new visitor. initData builds the adapter on an empty list and asks
 * VisitorPresenter for the visitors. The list is requested again on pull-to-refresh, in onRestart
 * and after a successful removal. The presenter answers through the VisitorView callbacks, which
 * switch between the RecyclerView with its invite button and the empty NoMessageView, and clear
 * the removing flag when a removal finishes. initView attaches the adapter listeners only when
 * adapter is already set, so it depends on initData having run first.
 */
package com.welvilin.android.me.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.welvilin.android.commonmodule.entity.LoginEntity;
import com.welvilin.android.commonmodule.entity.VisitorDesEntity;
import com.welvilin.android.commonmodule.entity.VisitorEntity;
import com.welvilin.android.commonmodule.widget.NoMessageView;

import app.base.adapter.HeaderFooterAdapter;
import app.base.adapter.OnItemClickListener;
import app.mvp.base.BasePresenter;
import app.base.ui.BaseMvpActivity;
import app.base.util.AppPrefs;
import app.base.util.CommonUtilsKt;
import app.base.util.ErrorCodes;
import app.res3.LayoutIds;
import app.flags.ViewIds;
import app.ui.adapter.VisitorHistoryAdapter;
import app.presenter.VisitorPresenter;
import app.view.VisitorView;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lets ARouter open this screen by path.
 */
@Route(path = "/me/visitor")
public final class VisitorHistoryActivity extends BaseMvpActivity<VisitorView> implements VisitorView {
    
    public static final Companion Companion = new Companion(null);
    
    /**
     * Built in initData with an empty list; showVisitors replaces its data on each load.
     */
    public VisitorHistoryAdapter adapter;
    
    /**
     * Set only in createPresenter, and used without null checks by every load and remove call.
     */
    public VisitorPresenter mPresenter;
    
    /**
     * True from a remove request until hideVisitors or showVisitorMessage answers. Remove taps in
     * between are ignored, so only one removeVisitor call runs at a time.
     */
    public boolean removing;
    
    /**
     * Filled lazily by findView and keyed by view id.
     */
    public HashMap viewCache;
    
    @Override
    public BasePresenter<VisitorView> createPresenter() {
        VisitorPresenter visitorPresenter = new VisitorPresenter(this);
        this.mPresenter = visitorPresenter;
        return visitorPresenter;
    }
    
    @Override
    public int getLayoutId() {
        return LayoutIds.activity_visitor_history;
    }
    
    @Override
    public void initData() {
        setTitleText("访客通行");
        setBackVisible(true);
        getContext2();
        ArrayList<VisitorEntity> data = new ArrayList<>();
        adapter = new VisitorHistoryAdapter(this, data);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // 1 is LinearLayoutManager.VERTICAL.
        layoutManager.setOrientation(1);
        RecyclerView recyHistory = (RecyclerView) findView(ViewIds.recyHistory);
        recyHistory.setLayoutManager(layoutManager);
        RecyclerView recyHistory2 = (RecyclerView) findView(ViewIds.recyHistory);
        recyHistory2.setAdapter(adapter);
        VisitorPresenter mPresenter = this.mPresenter;
        // The id comes from the stored login: customer id 57 is sent as "57", and with no login
        // String.valueOf turns the null Integer into "null". onRefresh, hideVisitors and onRestart
        // build it the same way.
        LoginEntity loginEntity = AppPrefs.Companion.getInstance().getLoginInfo();
        mPresenter.loadVisitors(String.valueOf(loginEntity != null ? Integer.valueOf(loginEntity.getCustomerId()) : null));
    }
    
    @Override
    public void initView() {
        VisitorHistoryAdapter visitorHistoryAdapter = this.adapter;
        if (visitorHistoryAdapter != null) {
            visitorHistoryAdapter.setListener(new VisitorHistoryAdapter.OnRemoveListener() {
                @Override
                public void onRemove(int id) {
                    if (id == -1) {
                        ToastUtils.showShort("数据异常code=" + ErrorCodes.INSTANCE.getCode(), new Object[0]);
                    } else if (!removing) {
                        // The spinner and the flag go up before the request, so a second tap
                        // during the request is dropped.
                        showLoading("移除中...");
                        removing = true;
                        VisitorPresenter mPresenter = VisitorHistoryActivity.this.mPresenter;
                        mPresenter.removeVisitor(id);
                    }
                }
            });
        }
        VisitorHistoryAdapter visitorHistoryAdapter2 = this.adapter;
        if (visitorHistoryAdapter2 != null) {
            visitorHistoryAdapter2.setOnClickItemListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    VisitorEntity visitorEntity = null;
                    HeaderFooterAdapter visitorHistoryAdapter3 = VisitorHistoryActivity.this.adapter;
                    if (visitorHistoryAdapter3 != null) {
                        ArrayList data = visitorHistoryAdapter3.getData2();
                        if (data != null) {
                            visitorEntity = (VisitorEntity) data.get(position);
                        }
                    }
                    VisitorDesEntity visitorDesEntity = new VisitorDesEntity();
                    String communityName = visitorEntity != null ? visitorEntity.getCommunityName() : null;
                    if (communityName == null) {
                        throw new NullPointerException();
                    }
                    visitorDesEntity.setComName(communityName);
                    String id = visitorEntity != null ? visitorEntity.getId() : null;
                    if (id == null) {
                        throw new NullPointerException();
                    }
                    visitorDesEntity.setId(id);
                    String password = visitorEntity != null ? visitorEntity.getPASSWORD() : null;
                    if (password == null) {
                        throw new NullPointerException();
                    }
                    visitorDesEntity.setPassword(password);
                    String address = visitorEntity != null ? visitorEntity.getAddress() : null;
                    if (address == null) {
                        throw new NullPointerException();
                    }
                    visitorDesEntity.setAddress(address);
                    String startTime = visitorEntity != null ? visitorEntity.getStartTime() : null;
                    if (startTime == null) {
                        throw new NullPointerException();
                    }
                    visitorDesEntity.setStartTime(startTime);
                    String endTime = visitorEntity != null ? visitorEntity.getEndTime() : null;
                    if (endTime == null) {
                        throw new NullPointerException();
                    }
                    visitorDesEntity.setEndTime(endTime);
                    // The detail button shows only when isUsed is not 1, state is not "0" and
                    // status is not 1. For example, isUsed 0, state "1" and status 0 give true,
                    // while status 1 alone gives false.
                    visitorDesEntity.setVisiBt((visitorEntity.isUsed() == 1 || "0".equals(visitorEntity.getState()) || visitorEntity.getStatus() == 1) ? false : true);
                    VisitorDesActivity.Companion companion = VisitorDesActivity.Companion;
                    BaseMvpActivity baseMvpActivity = VisitorHistoryActivity.this;
                    baseMvpActivity.getContext2();
                    companion.start(baseMvpActivity, visitorDesEntity);
                }
            });
        }
        ((SwipeRefreshLayout) findView(ViewIds.refreshVisitor)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                VisitorPresenter mPresenter = VisitorHistoryActivity.this.mPresenter;
                LoginEntity loginEntity = AppPrefs.Companion.getInstance().getLoginInfo();
                mPresenter.loadVisitors(String.valueOf(loginEntity != null ? Integer.valueOf(loginEntity.getCustomerId()) : null));
            }
        });
        ((TextView) findView(ViewIds.tvInviteVisitor)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                VisitorInviteActivity.Companion companion = VisitorInviteActivity.Companion;
                BaseMvpActivity baseMvpActivity = VisitorHistoryActivity.this;
                baseMvpActivity.getContext2();
                companion.start(baseMvpActivity);
            }
        });
        ((NoMessageView) findView(ViewIds.conNoHistory)).setOnClickLisenter(new NoMessageView.OnNoMessageClickListener() {
            @Override
            public void onNoMessageClick() {
                VisitorInviteActivity.Companion companion = VisitorInviteActivity.Companion;
                BaseMvpActivity baseMvpActivity = VisitorHistoryActivity.this;
                baseMvpActivity.getContext2();
                companion.start(baseMvpActivity);
            }
        });
    }
    
    @Override
    public boolean needEventBus() {
        return true;
    }
    
    @Override
    public void showVisitors(ArrayList<VisitorEntity> msg) {
        // A non-empty result grows by one blank entry before it reaches the adapter, so 3 visitors
        // become 4 entries. This changes the presenter's list itself. The list and the invite
        // button are then shown, and the button is made clickable.
        if (msg.size() > 0) {
            SwipeRefreshLayout refreshVisitor = (SwipeRefreshLayout) findView(ViewIds.refreshVisitor);
            refreshVisitor.setRefreshing(false);
            // empty trailing entry appended after the loaded visitors
            msg.add(new VisitorEntity("", "", "", "", "", "", "", "", "", "", "", 0, 0));
            HeaderFooterAdapter visitorHistoryAdapter = this.adapter;
            if (visitorHistoryAdapter != null) {
                // If adapter is still null the data is dropped, but the views below still switch
                // to the list.
                visitorHistoryAdapter.setData(msg);
            }
            NoMessageView conNoHistory = (NoMessageView) findView(ViewIds.conNoHistory);
            conNoHistory.setVisibility(View.GONE);
            TextView tvInviteVisitor = (TextView) findView(ViewIds.tvInviteVisitor);
            tvInviteVisitor.setVisibility(View.VISIBLE);
            RecyclerView recyHistory = (RecyclerView) findView(ViewIds.recyHistory);
            recyHistory.setVisibility(View.VISIBLE);
            TextView tvInviteVisitor2 = (TextView) findView(ViewIds.tvInviteVisitor);
            CommonUtilsKt.setCanClick(tvInviteVisitor2, true);
            return;
        }
        ((SwipeRefreshLayout) findView(ViewIds.refreshVisitor)).setRefreshing(false);
        // Empty result: the no-history view replaces the list, and the invite button is hidden and
        // made unclickable, leaving the empty view's invite entry as the only way to invite.
        NoMessageView conNoHistory2 = (NoMessageView) findView(ViewIds.conNoHistory);
        conNoHistory2.setVisibility(View.VISIBLE);
        TextView tvInviteVisitor3 = (TextView) findView(ViewIds.tvInviteVisitor);
        tvInviteVisitor3.setVisibility(View.GONE);
        RecyclerView recyHistory2 = (RecyclerView) findView(ViewIds.recyHistory);
        recyHistory2.setVisibility(View.GONE);
        TextView tvInviteVisitor4 = (TextView) findView(ViewIds.tvInviteVisitor);
        CommonUtilsKt.setCanClick(tvInviteVisitor4, false);
    }
    
    /**
     * Stops the refresh spinner, shows the error text and the empty view, and hides and disables
     * the invite button. The RecyclerView's visibility is left as it was.
     */
    @Override
    public void showVisitorError(String str) {
        SwipeRefreshLayout refreshVisitor = (SwipeRefreshLayout) findView(ViewIds.refreshVisitor);
        refreshVisitor.setRefreshing(false);
        ToastUtils.showShort(str, new Object[0]);
        NoMessageView conNoHistory = (NoMessageView) findView(ViewIds.conNoHistory);
        conNoHistory.setVisibility(View.VISIBLE);
        TextView tvInviteVisitor = (TextView) findView(ViewIds.tvInviteVisitor);
        tvInviteVisitor.setVisibility(View.GONE);
        TextView tvInviteVisitor2 = (TextView) findView(ViewIds.tvInviteVisitor);
        CommonUtilsKt.setCanClick(tvInviteVisitor2, false);
    }
    
    /**
     * Success reply to removeVisitor: clears removing, closes the spinner, confirms the removal
     * and reloads so the removed entry leaves the list.
     */
    @Override
    public void hideVisitors() {
        this.removing = false;
        dismissLoading();
        ToastUtils.showShort("移除成功", new Object[0]);
        VisitorPresenter mPresenter = this.mPresenter;
        LoginEntity loginEntity = AppPrefs.Companion.getInstance().getLoginInfo();
        mPresenter.loadVisitors(String.valueOf(loginEntity != null ? Integer.valueOf(loginEntity.getCustomerId()) : null));
    }
    
    /**
     * Failure reply to removeVisitor: clears removing so the user can retry, and appends the given
     * text to the failure toast.
     */
    @Override
    public void showVisitorMessage(String str) {
        this.removing = false;
        dismissLoading();
        ToastUtils.showShort("移除失败" + str, new Object[0]);
    }
    
    /**
     * Reloads whenever the activity comes back after being stopped, for example when
     * VisitorInviteActivity or VisitorDesActivity closes, so new or changed invitations show.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        VisitorPresenter mPresenter = this.mPresenter;
        LoginEntity loginEntity = AppPrefs.Companion.getInstance().getLoginInfo();
        mPresenter.loadVisitors(String.valueOf(loginEntity != null ? Integer.valueOf(loginEntity.getCustomerId()) : null));
    }
    
    @Override
    public View findView(int id) {
        // Same lazy cache as in UserInfoActivity: each id is looked up once, but an id that found
        // nothing is searched again, since get returns the stored null.
        if (this.viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Provides start, which opens this screen by class.
     */
    public static final class Companion {
        
        public Companion() {
        }
        
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
        
        /**
         * Opens this screen with an explicit Intent that carries no extras.
         */
        public final void start(Context context) {
            Intent intent = new Intent(context, VisitorHistoryActivity.class);
            context.startActivity(intent);
        }
    }
}
