/*
 * Shows the signed-in user's customer entries in a list and lets the user add a new entry or edit
 * an existing one. initData builds the RecyclerView and adapter, starts a load through
 * CustomerListPresenter, then wires the click listeners. The presenter reports back through
 * showCustomerList or showMessage, which close the loading dialog and switch between the list and
 * the empty-state view. onResume starts the same load again. Views are found through a
 * per-instance cache keyed by view id.
 */
package com.welvilin.android.home.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.welvilin.android.commonmodule.entity.CustomerEntity;
import com.welvilin.android.commonmodule.entity.UserInfoEntity;
import com.welvilin.android.commonmodule.widget.NoMessageView;

import app.base.adapter.OnItemClickListener;
import app.mvp.base.BasePresenter;
import app.base.ui.BaseMvpActivity;
import app.base.util.AppPrefs;
import app.base.util.CommonUtilsKt;
import app.res2.LayoutIds;
import app.res2.ViewIds;
import app.adapter.CustomerAdapter;
import app.customer.presenter.CustomerListPresenter;
import app.ui.view.CustomerListView;

import java.util.ArrayList;
import java.util.HashMap;

@Route(path = "/home/proAgent")
public final class AgentFaceListActivity extends BaseMvpActivity<CustomerListView> implements CustomerListView {
    /**
     * Maps view ids to views for _$_findCachedViewById. It is created on the first lookup.
     */
    public HashMap _$_findViewCache;
    public CustomerAdapter adapter;
    /**
     * Set only in createPresenter. initData and onResume call loadCustomers on it without a null
     * check, so createPresenter must run before them.
     */
    public CustomerListPresenter mPresenter;

    /** Gives the listeners access to the adapter. */
    public static final /* synthetic */ CustomerAdapter access$getAdapter$p(AgentFaceListActivity agentFaceListActivity) {
        return agentFaceListActivity.adapter;
    }

    @Override
    public BasePresenter<CustomerListView> createPresenter() {
        CustomerListPresenter customerListPresenter = new CustomerListPresenter(this);
        this.mPresenter = customerListPresenter;
        return customerListPresenter;
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_agent_face_list;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        setTitleText("代办人脸");
        setBackVisible(true);
        RecyclerView recycler_agent = (RecyclerView) _$_findCachedViewById(ViewIds.recycler_agent);
        // Orientation 1 is vertical, and the list is not reversed.
        recycler_agent.setLayoutManager(new LinearLayoutManager(this, 1, false));
        // The adapter starts with an empty list, and showCustomerList fills it later. It has to
        // exist before setListeners runs, or no row click listener is attached.
        this.adapter = new CustomerAdapter(this, new ArrayList());
        RecyclerView recycler_agent2 = (RecyclerView) _$_findCachedViewById(ViewIds.recycler_agent);
        recycler_agent2.setAdapter(this.adapter);
        showLoading("加载中...");
        AppPrefs.Companion companion = AppPrefs.Companion;
        AppPrefs appPrefs = companion.getInstance();
        // Falls back to customer id 0 when no user info is stored, so the presenter receives "0".
        int i = 0;
        UserInfoEntity userInfo = appPrefs.getUserInfo();
        CustomerListPresenter customerListPresenter = this.mPresenter;
        if (userInfo != null) {
            i = userInfo.getCustomerId();
        }
        customerListPresenter.loadCustomers(String.valueOf(i));
        // Runs after the adapter is created because setListeners registers the row listener on it.
        setListeners();
    }

    public final void setListeners() {
        ((NoMessageView) _$_findCachedViewById(ViewIds.conNoHistory)).setOnClickLisenter(new NoMessageView.OnNoMessageClickListener() {
            @Override
            public void onNoMessageClick() {
                // Opens the form with isEdit false, for a new entry. The add button below does the
                // same.
                ARouter.getInstance().build("/home/agentCom").withBoolean("isEdit", false).navigation(AgentFaceListActivity.this);
            }
        });
        ((Button) _$_findCachedViewById(ViewIds.bt_add)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ARouter.getInstance().build("/home/agentCom").withBoolean("isEdit", false).navigation(AgentFaceListActivity.this);
            }
        });
        CustomerAdapter customerAdapter = this.adapter;
        if (customerAdapter != null) {
            customerAdapter.setOnClickItemListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    ArrayList data2;
                    CustomerEntity customerEntity = null;
                    CustomerAdapter access$getAdapter$p = AgentFaceListActivity.access$getAdapter$p(AgentFaceListActivity.this);
                    // Reads the row's entity from the adapter's data by the clicked position. It
                    // is null if the adapter or its data is missing.
                    CustomerEntity customerEntity2 = (access$getAdapter$p == null || (data2 = access$getAdapter$p.getData()) == null) ? null : (CustomerEntity) data2.get(position);
                    // Rows whose status is 1 ignore clicks. A missing entity counts as status 0,
                    // so it passes this check.
                    if ((customerEntity2 != null ? customerEntity2.getStatus() : 0) != 1) {
                        // Returns null when the row at this position is not laid out, and then the
                        // click does nothing.
                        View childAt = ((RecyclerView) AgentFaceListActivity.this._$_findCachedViewById(ViewIds.recycler_agent)).getLayoutManager().findViewByPosition(position);
                        if (childAt != null) {
                            TextView edit = (TextView) childAt.findViewById(ViewIds.tv_edit);
                            CustomerAdapter access$getAdapter$p2 = AgentFaceListActivity.access$getAdapter$p(AgentFaceListActivity.this);
                            if (!(access$getAdapter$p2 == null || (data2 = access$getAdapter$p2.getData()) == null)) {
                                customerEntity = (CustomerEntity) data2.get(position);
                            }
                            // Opens the row in edit mode only while its tv_edit label is visible.
                            // It passes the entity's id with isEdit true.
                            if (edit.getVisibility() == View.VISIBLE) {
                                ARouter.getInstance().build("/home/agentCom").withBoolean("isEdit", true).withInt("id", customerEntity != null ? customerEntity.getId() : null).navigation(AgentFaceListActivity.this);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void showCustomerList(ArrayList<CustomerEntity> msg) {
        String str = "";
        dismissLoading();
        if (msg.size() > 0) {
            // When at least one entity arrived, one more entity is appended after them. It is
            // built from empty strings and zero values, so the adapter receives size + 1 items;
            // for example, 3 loaded entries become 4.
            msg.add(new CustomerEntity(str, str, 0, str, str, str, str, 0, str, str, str, str, str, 0, 0, 0, 0, 0, 0, 0, str, str, str, str, str, str));
            CustomerAdapter customerAdapter = this.adapter;
            if (customerAdapter != null) {
                customerAdapter.setData(msg);
            }
            NoMessageView conNoHistory = (NoMessageView) _$_findCachedViewById(ViewIds.conNoHistory);
            conNoHistory.setVisibility(View.GONE);
            Button bt_add = (Button) _$_findCachedViewById(ViewIds.bt_add);
            // With entries present, the empty-state view is hidden and the add button is enabled.
            CommonUtilsKt.setCanClick(bt_add, true);
            return;
        }
        // An empty result shows the empty-state view and disables the add button. The adapter
        // keeps whatever data it held before.
        NoMessageView conNoHistory2 = (NoMessageView) _$_findCachedViewById(ViewIds.conNoHistory);
        conNoHistory2.setVisibility(View.VISIBLE);
        Button bt_add2 = (Button) _$_findCachedViewById(ViewIds.bt_add);
        CommonUtilsKt.setCanClick(bt_add2, false);
    }

    @Override
    public void showMessage(String str) {
        // A message from the presenter puts the screen in the same state as an empty list and also
        // shows the text in a short toast.
        dismissLoading();
        NoMessageView conNoHistory = (NoMessageView) _$_findCachedViewById(ViewIds.conNoHistory);
        conNoHistory.setVisibility(View.VISIBLE);
        Button bt_add = (Button) _$_findCachedViewById(ViewIds.bt_add);
        CommonUtilsKt.setCanClick(bt_add, false);
        ToastUtils.showShort(str, new Object[0]);
    }

    @Override
    public void onResume() {
        // Reloads every time the screen resumes, so returning from the form screen starts a fresh
        // load.
        super.onResume();
        showLoading("加载中...");
        AppPrefs.Companion companion = AppPrefs.Companion;
        AppPrefs appPrefs = companion.getInstance();
        int i = 0;
        UserInfoEntity userInfo = appPrefs.getUserInfo();
        CustomerListPresenter customerListPresenter = this.mPresenter;
        if (userInfo != null) {
            i = userInfo.getCustomerId();
        }
        customerListPresenter.loadCustomers(String.valueOf(i));
    }

    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // A null result, whether never looked up or stored as null because findViewById found
        // nothing, leads to a fresh findViewById. The result is then stored in the cache.
        if (view == null) {
            View findViewById = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }
}
