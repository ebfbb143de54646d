/*
 * Shows the user's shipping addresses in a paged, pull-to-refresh list where they can add, edit or
 * delete one, or pick one when the screen is launched for a result. AddressListPresenter loads
 * pages by number and calls back showAddressList, showError or onAddressDeleted. Those callbacks
 * update the AddressAdapter and, through setEmptyState, switch between the list and the
 * NoMessageView. pageNum and maxPage are shared by the refresh, load-more and restart paths: each
 * resets to page 1 before reloading, and showAddressList lowers maxPage once a short page arrives.
 * The "isResult" extra set by Launcher decides whether tapping a row returns that address or opens
 * it in the editor.
 */
package com.welvilin.shop.ui;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welvilin.android.commonmodule.entity.AddressEntity;
import com.welvilin.android.commonmodule.widget.NoMessageView;

import app.base.ui.BaseMvpActivity;
import app.base.adapter.HeaderFooterAdapter;
import app.base.adapter.OnItemLongClickListener;
import app.base.adapter.OnItemClickListener;
import app.mvp.base.BasePresenter;
import app.module.shop.R;
import app.adapter2.AddressAdapter;
import app.contract.AddressManageView;
import app.presenter2.AddressListPresenter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;


import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 收货地址管理
 */
public final class AddressListActivity extends BaseMvpActivity<AddressManageView> implements AddressManageView {

    /**
     * Created lazily by _$_findCachedViewById and maps a view id to the view found for it.
     */
    public HashMap _$_findViewCache;
    /**
     * Set in createPresenter. initView, onRestart and the listeners use it without a null check,
     * so they rely on createPresenter having run first.
     */
    public AddressListPresenter mPresenter;
    public AddressAdapter mAdapter;

    @Override
    public BasePresenter<AddressManageView> createPresenter() {
        // Kept in mPresenter as well as returned, so the activity's callbacks and listeners can
        // request pages and deletions.
        AddressListPresenter presenter = new AddressListPresenter(this);
        this.mPresenter = presenter;
        return presenter;
    }

    public static final class Launcher {
        /**
         * isResult is stored as the "isResult" extra, which the row click listener reads to choose
         * between returning the tapped address and opening it for editing.
         */
        public final void start(AppCompatActivity activity, boolean isResult) {
            Intent intent = new Intent(activity, AddressListActivity.class);
            intent.putExtra("isResult", isResult);
            if (isResult) {
                // picking an address: the chosen entity comes back as a result
                activity.startActivityForResult(intent, 7777);
            } else {
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    public static final Launcher LAUNCHER = new Launcher();
    /**
     * Page number of the latest request, starting at 1; reset to 1 on refresh and on restart.
     */
    public int pageNum = 1;
    /**
     * Highest page that may be requested. It stays at 999 until showAddressList sees a page with
     * fewer than 20 entries and sets it to that page's number.
     */
    public int maxPage = 999;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    public void initData() {
        setTitleText(getString(R.string.address_title));
        setBackVisible(true);
        // This button and a tap on the empty view open the editor with no address entity, while
        // row taps and the update icon pass the selected entity.
        setRightText("新建", new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                BaseMvpActivity<?> activity = AddressListActivity.this;
                activity.getMActivity();
                AddressAddOrUpdateActivity.Companion.start(activity, null);
            }
        });
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getMActivity();
        // The adapter starts with an empty list, and rows arrive through addItems in
        // showAddressList.
        this.mAdapter = new AddressAdapter(this, new ArrayList<AddressEntity>());
        AddressAdapter addressAdapter = this.mAdapter;
        if (addressAdapter != null) {
            addressAdapter.setRecyclerView2((RecyclerView) _$_findCachedViewById(R.id.recyclerview));
        }
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.recyclerview);
        recyclerView2.setAdapter(this.mAdapter);
        ((NoMessageView) _$_findCachedViewById(R.id.no_address)).setOnClickLisenter(new NoMessageView.OnNoMessageClickListener() {
            @Override
            public void onNoMessageClick() {
                BaseMvpActivity<?> activity = AddressListActivity.this;
                activity.getMActivity();
                AddressAddOrUpdateActivity.Companion.start(activity, null);
            }
        });
        ((SmartRefreshLayout) _$_findCachedViewById(R.id.refreshLayout)).setOnRefreshListener(new OnRefreshListener() {
            @Override
            public final void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes showAddressList clear the old rows before it adds the
                // fresh ones.
                pageNum = 1;
                maxPage = 999;
                mPresenter.loadAddressList(pageNum);
            }
        });
        ((SmartRefreshLayout) _$_findCachedViewById(R.id.refreshLayout)).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public final void onLoadMore(RefreshLayout refreshLayout) {
                // Example: page 1 returned 20 rows and page 2 returned 7, so maxPage is 2. A
                // further pull with pageNum 2 requests nothing and only stops the load-more
                // indicator.
                if (pageNum < maxPage) {
                    pageNum = pageNum + 1;
                    mPresenter.loadAddressList(pageNum);
                } else {
                    SmartRefreshLayout layout = (SmartRefreshLayout) _$_findCachedViewById(R.id.refreshLayout);
                    if (layout.isLoading()) {
                        ((SmartRefreshLayout) _$_findCachedViewById(R.id.refreshLayout)).finishLoadMore();
                    }
                }
            }
        });
        HeaderFooterAdapter headerFooterAdapter = this.mAdapter;
        if (headerFooterAdapter != null) {
            headerFooterAdapter.setOnClickItemListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // When launched for a result, the tapped AddressEntity goes back as the
                    // "entity" extra with RESULT_OK (-1) and the list closes; otherwise the
                    // address opens in the editor.
                    if (AddressListActivity.this.getIntent().getBooleanExtra("isResult", false)) {
                        Intent intent = new Intent();
                        HeaderFooterAdapter adapter = mAdapter;
                        ArrayList list = adapter != null ? adapter.getData() : null;
                        intent.putExtra("entity", (Serializable) list.get(position));
                        AddressListActivity.this.setResult(-1, intent);
                        AddressListActivity.this.finish();
                    } else {
                        HeaderFooterAdapter adapter = mAdapter;
                        ArrayList list = adapter != null ? adapter.getData() : null;
                        AddressEntity addressEntity = (AddressEntity) list.get(position);
                        BaseMvpActivity<?> activity = AddressListActivity.this;
                        activity.getMActivity();
                        AddressAddOrUpdateActivity.Companion.start(activity, addressEntity);
                    }
                }
            });
        }
        HeaderFooterAdapter headerFooterAdapter2 = this.mAdapter;
        if (headerFooterAdapter2 != null) {
            headerFooterAdapter2.setOnChildClickListener(new OnItemLongClickListener() {
                @Override
                public void onItemLongClick(View view, int position) {
                    HeaderFooterAdapter adapter = mAdapter;
                    ArrayList list = adapter != null ? adapter.getData() : null;
                    AddressEntity addressEntity = (AddressEntity) list.get(position);
                    // The adapter passes the clicked child view, and its id selects the action:
                    // editing for the update icon, deletion for the delete text, nothing for any
                    // other id.
                    int id = view.getId();
                    if (id == R.id.img_update) {
                        BaseMvpActivity<?> activity = AddressListActivity.this;
                        activity.getMActivity();
                        AddressAddOrUpdateActivity.Companion.start(activity, addressEntity);
                    } else if (id == R.id.text_delete) {
                        // The position travels with the request so onAddressDeleted can remove the
                        // same row when the presenter calls back.
                        mPresenter.deleteAddress(addressEntity.getId(), position);
                    }
                }
            });
        }
    }

    @Override
    public void initView() {
        AddressListPresenter addressListPresenter = this.mPresenter;
        // Requests the first page, using the initial pageNum of 1.
        addressListPresenter.loadAddressList(this.pageNum);
    }

    @Override
    public void onRestart() {
        // Reloads page 1 each time the activity returns to the foreground, so addresses added or
        // changed in the editor appear. The reset matches the refresh listener.
        super.onRestart();
        this.pageNum = 1;
        this.maxPage = 999;
        AddressListPresenter addressListPresenter = this.mPresenter;
        addressListPresenter.loadAddressList(this.pageNum);
    }

    @Override
    public void showAddressList(ArrayList<AddressEntity> arrayList) {
        // The empty state appears only when page 1 itself has no rows; an empty later page keeps
        // the existing list visible.
        if (arrayList.size() == 0 && this.pageNum == 1) {
            setEmptyState(true);
        } else {
            setEmptyState(false);
        }
        // Page 1 replaces the list by clearing the old rows before adding the new ones, while
        // later pages append.
        if (this.pageNum == 1) {
            AddressAdapter addressAdapter = this.mAdapter;
            ArrayList data = addressAdapter != null ? addressAdapter.getData() : null;
            data.clear();
        }
        // Both indicators are stopped because the response may answer either a refresh or a
        // load-more.
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) _$_findCachedViewById(R.id.refreshLayout);
        if (smartRefreshLayout.isRefreshing()) {
            ((SmartRefreshLayout) _$_findCachedViewById(R.id.refreshLayout)).finishRefresh();
        }
        SmartRefreshLayout smartRefreshLayout2 = (SmartRefreshLayout) _$_findCachedViewById(R.id.refreshLayout);
        if (smartRefreshLayout2.isLoading()) {
            ((SmartRefreshLayout) _$_findCachedViewById(R.id.refreshLayout)).finishLoadMore();
        }
        // a page with fewer than 20 entries is the last one
        if (arrayList.size() < 20) {
            // Capping maxPage at the current page stops the load-more listener from requesting
            // more; for example, a page 3 with 12 rows sets maxPage to 3.
            this.maxPage = this.pageNum;
        }
        AddressAdapter addressAdapter2 = this.mAdapter;
        if (addressAdapter2 != null) {
            addressAdapter2.addItems((List) arrayList);
        }
    }

    @Override
    public void showError(String str) {
        // An error hides the list and shows the empty view, whatever rows were already loaded.
        setEmptyState(true);
    }

    /**
     * z true shows the NoMessageView and disables load-more; false shows the list and enables it.
     * Refresh stays enabled either way so the user can pull to retry, and any running refresh or
     * load-more animation is finished first.
     */
    public final void setEmptyState(boolean z) {
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) _$_findCachedViewById(R.id.refreshLayout);
        if (smartRefreshLayout.isRefreshing()) {
            ((SmartRefreshLayout) _$_findCachedViewById(R.id.refreshLayout)).finishRefresh();
        }
        SmartRefreshLayout smartRefreshLayout2 = (SmartRefreshLayout) _$_findCachedViewById(R.id.refreshLayout);
        if (smartRefreshLayout2.isLoading()) {
            ((SmartRefreshLayout) _$_findCachedViewById(R.id.refreshLayout)).finishLoadMore();
        }
        ((SmartRefreshLayout) _$_findCachedViewById(R.id.refreshLayout)).setEnableRefresh(true);
        ((SmartRefreshLayout) _$_findCachedViewById(R.id.refreshLayout)).setEnableLoadMore(!z);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recyclerview);
        recyclerView.setVisibility(z ? View.GONE : View.VISIBLE);
        NoMessageView noMessageView = (NoMessageView) _$_findCachedViewById(R.id.no_address);
        noMessageView.setVisibility(z ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAddressDeleted(int i) {
        // Removes the row by position, then shows the empty view if no rows remain; otherwise it
        // makes sure the list is visible.
        AddressAdapter addressAdapter = this.mAdapter;
        if (addressAdapter != null) {
            addressAdapter.removeItem(i);
        }
        AddressAdapter addressAdapter2 = this.mAdapter;
        if (addressAdapter2 != null) {
            ArrayList data = addressAdapter2.getData();
            if (data != null && data.size() == 0) {
                setEmptyState(true);
                return;
            }
        }
        setEmptyState(false);
    }

    /**
     * Looks each view up once and keeps it in _$_findViewCache. A null from findViewById is
     * stored, but because a null read from the map counts as a miss, the lookup is tried again on
     * the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
