/*
 * Paged product list whose variant comes from the intent's type extra. A type of 1 picks the
 * preferred title and any other value the special-offer title, and the same type goes to the
 * adapter and to every presenter load. Pull-to-refresh resets page to 1 and reloads, while
 * load-more advances page until it reaches maxPage, which showProducts lowers to the current page
 * once a response has fewer than 20 items. showProducts clears the adapter data on page 1, ends
 * any running refresh or load-more, then appends the items. Tapping an item opens its product
 * details, and the long-click callback opens them for its SKU.
 */
package com.welvilin.shop.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.welvilin.android.commonmodule.entity.ProductListEntity;

import app.base.adapter.HeaderFooterAdapter;
import app.base.adapter.OnItemClickListener;
import app.base.adapter.OnItemLongClickListener;
import app.mvp.base.BasePresenter;
import app.base.ui.BaseMvpActivity;
import com.mall.shop.LayoutRes;
import app.res4.StringRes;
import app.res4.ViewIds;
import app.adapter2.PreferredProductAdapter;
import app.contract.ProductListView;
import app.presenter2.ProductListPresenter;

import java.util.ArrayList;

/**
 * ARouter can open this screen by the path; such a launch without the extra gives type 0.
 */
@Route(path = "/shop/ProductList")
public final class ProductListActivity extends BaseMvpActivity<ProductListView> implements ProductListView {

    public static final Companion Companion = new Companion();

    public ProductListPresenter mPresenter;

    public PreferredProductAdapter mAdapter;

    /**
     * The page the last request asked for, which showProducts reads to decide between clearing and
     * appending.
     */
    public int page = 1;

    /**
     * Upper bound for load-more. It starts high so paging continues until a short page sets it.
     */
    public int maxPage = 999;


    @Override
    public int getLayoutId() {
        return LayoutRes.activity_address_list;
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    @Override
    public BasePresenter<ProductListView> createPresenter() {
        mPresenter = new ProductListPresenter(this);
        return mPresenter;
    }

    @Override
    public void initData() {
        Intent context = getIntent();
        // Declared final because the refresh and load-more listeners below capture it for their
        // reloads.
        final int type = context.getIntExtra("type", 0);
        setTitleText(getString(type == 1 ? StringRes.preferred_title : StringRes.today_special_offer));
        setBackVisible(true);
        ((RecyclerView) findViewById(ViewIds.recyclerview)).setLayoutManager(new LinearLayoutManager(this));
        getMContext();
        ArrayList<ProductListEntity> mData = new ArrayList<>();
        mAdapter = new PreferredProductAdapter(this, mData, type);
        ((RecyclerView) findViewById(ViewIds.recyclerview)).setAdapter(mAdapter);
        ((SmartRefreshLayout) findViewById(ViewIds.refreshLayout)).setOnRefreshListener(new OnRefreshListener() {
            @Override
            public final void onRefresh(RefreshLayout it) {
                // Resetting page makes showProducts clear the old items when this response
                // arrives.
                page = 1;
                mPresenter.loadProducts(page, type);
            }
        });
        ((SmartRefreshLayout) findViewById(ViewIds.refreshLayout)).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public final void onLoadMore(RefreshLayout it) {
                // For example, with page 3 and maxPage 999, page becomes 4 and is requested. If
                // that page returns 12 items, maxPage becomes 4, so the next pull only ends the
                // loading state without a request.
                if (page < maxPage) {
                    page = page + 1;
                    mPresenter.loadProducts(page, type);
                } else {
                    SmartRefreshLayout layout = (SmartRefreshLayout) findViewById(ViewIds.refreshLayout);
                    if (layout.isLoading()) {
                        layout.finishLoadMore();
                    }
                }
            }
        });
        HeaderFooterAdapter adapter = mAdapter;
        if (adapter != null) {
            adapter.setOnClickItemListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    HeaderFooterAdapter itemAdapter = mAdapter;
                    ArrayList data = itemAdapter != null ? itemAdapter.getData() : null;
                    // The position is used directly as an index into the adapter data, and this
                    // throws if the adapter is null.
                    ProductListEntity productEntity = (ProductListEntity) data.get(position);
                    BaseMvpActivity activity = ProductListActivity.this;
                    activity.getMContext();
                    ProductDetailsActivity.Companion.start2(activity, productEntity.getGoodsId());
                }
            });
        }

        adapter = mAdapter;
        if (adapter != null) {
            // Same lookup as a tap, but it also passes the item's SKU id so details open on that
            // variant.
            adapter.setOnChildClickListener(new OnItemLongClickListener() {
                @Override
                public void onItemLongClick(View view, int position) {
                    HeaderFooterAdapter itemAdapter = mAdapter;
                    ArrayList data = itemAdapter != null ? itemAdapter.getData() : null;
                    ProductListEntity productEntity = (ProductListEntity) data.get(position);
                    BaseMvpActivity activity = ProductListActivity.this;
                    activity.getMContext();
                    ProductDetailsActivity.Companion.startWithSku(activity, productEntity.getGoodsId(), productEntity.getSkuId());
                }
            });
        }

    }

    @Override
    public void initView() {
        Intent context = getIntent();
        int type = context.getIntExtra("type", 0);
        // The first load uses page 1 and reads type from the intent again, separately from
        // initData.
        mPresenter.loadProducts(this.page, type);
    }

    @Override
    public void showProducts(ArrayList<ProductListEntity> list) {
        // Page 1 is the first load or a refresh, so old items are dropped before the new ones are
        // appended.
        if (page == 1) {
            HeaderFooterAdapter adapter = mAdapter;
            ArrayList data = adapter != null ? adapter.getData() : null;
            data.clear();
        }

        // Both animations are ended whichever request produced this response, and each only if it
        // is running.
        SmartRefreshLayout layout = (SmartRefreshLayout) findViewById(ViewIds.refreshLayout);
        if (layout.isRefreshing()) layout.finishRefresh();

        if (layout.isLoading()) layout.finishLoadMore();

        // A short page marks the last one
        if (list.size() < 20) maxPage = page;

        // Later pages land after the existing items, and page 1 lands in the list cleared above.
        HeaderFooterAdapter targetList = mAdapter;
        if (targetList != null) {
            targetList.addItems(list);
        }
    }

    public static final class Companion {
        public Companion() {}

        public final void start(Context context, int type) {
            Intent intent = new Intent(context, ProductListActivity.class);
            intent.putExtra("type", type);
            context.startActivity(intent);
        }
    }
}
