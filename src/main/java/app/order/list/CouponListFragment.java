/*
 * Shows one page-by-page list of coupons for a single status, chosen by orderType 0, 1 or 2 from
 * the fragment arguments. The presenter loads a page and answers with showCoupons or
 * showCouponError. Page 1 replaces the list, and later pages are appended. Pull-to-refresh
 * restarts at page 1, and load-more moves to the next page until maxPage. A short page lowers
 * maxPage to the current page, and a failed page is rolled back. Views are looked up through a
 * per-id cache that is cleared when the view is destroyed.
 */
package app.order.list;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welvilin.android.commonmodule.entity.CouponEntity;

import app.adapter2.CouponAdapter2;
import app.base.adapter.HeaderFooterAdapter;
import app.contract.CouponView;
import app.mvp.base.BasePresenter;
import app.presenter2.CouponPresenter;
import app.res4.LayoutRes;
import app.res4.ViewIds;
import app.ui.base.BaseMvpFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

public final class CouponListFragment extends BaseMvpFragment<CouponView> implements CouponView {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    /**
     * Set in createPresenter. Reading it before that throws UninitializedPropertyAccessException
     * in initView and getPresenter.
     */
    public CouponPresenter mPresenter;

    public CouponAdapter2 mAdapter;

    public int orderType;

    public HashMap findViewCache;

    /**
     * Page currently loaded or requested, starting at 1. Refresh resets it, load-more raises it
     * and an error lowers it.
     */
    public int page = 1;

    /**
     * Starts high so paging is open until a short page sets the real last page.
     */
    public int maxPage = 999;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Only 0, 1 and 2 are stored. Any other value leaves the key absent, so initData reads the
         * default -1.
         */
        public final CouponListFragment newInstance(int orderType) {
            CouponListFragment fragment = new CouponListFragment();
            Bundle bundle = new Bundle();
            switch (orderType) {
                case 0:
                    bundle.putInt("order_type", 0);
                    break;
                case 1:
                    bundle.putInt("order_type", 1);
                    break;
                case 2:
                    bundle.putInt("order_type", 2);
                    break;
            }
            fragment.setArguments(bundle);
            return fragment;
        }

        public Companion() {
        }
    }

    @Override
    public void releaseView() {
        HashMap hashMap = this.findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public BasePresenter<CouponView> createPresenter() {
        this.mPresenter = new CouponPresenter(this);
        CouponPresenter couponPresenter = this.mPresenter;
        if (couponPresenter != null) {
            return couponPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        throw null;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.fragment_list;
    }

    @Override
    public void initView() {
        // Requests the first page with the current orderType and page; needs createPresenter to
        // have run first.
        CouponPresenter couponPresenter = this.mPresenter;
        if (couponPresenter != null) {
            couponPresenter.loadCoupons(this.orderType, this.page);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
            throw null;
        }
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        // Missing arguments throw NullPointerException, while a missing key gives -1.
        Integer type = arguments != null ? Integer.valueOf(arguments.getInt("order_type", -1)) : null;
        if (type != null) {
            this.orderType = type.intValue();
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.text_empty);
        Intrinsics.checkExpressionValueIsNotNull(textView, "text_empty");
        // A general empty message, which showEmptyState replaces with a status-specific one.
        textView.setText("暂时还没有相关优惠券哦~");
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.recyclerview);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerview");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
        // The adapter also receives orderType, so items can be drawn for this status.
        this.mAdapter = new CouponAdapter2(getContext(), new ArrayList(), this.orderType);
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(ViewIds.recyclerview);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "recyclerview");
        recyclerView2.setAdapter(this.mAdapter);
        initRefreshListeners();
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    public final void initRefreshListeners() {
        ((SmartRefreshLayout) _$_findCachedViewById(ViewIds.refreshLayout)).setOnRefreshListener(new OnRefreshListener() {
            @Override
            public final void onRefresh(RefreshLayout it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // Resetting to 1 makes showCoupons clear the old items before adding the reply.
                page = 1;
                getPresenter(CouponListFragment.this).loadCoupons(orderType, page);
            }
        });
        ((SmartRefreshLayout) _$_findCachedViewById(ViewIds.refreshLayout)).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public final void onLoadMore(RefreshLayout it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // For example, if page 3 returned 12 items, maxPage is 3. Another load-more then
                // only stops the spinner and sends no request.
                if (page < maxPage) {
                    page = page + 1;
                    getPresenter(CouponListFragment.this).loadCoupons(orderType, page);
                } else {
                    SmartRefreshLayout layout = (SmartRefreshLayout) _$_findCachedViewById(ViewIds.refreshLayout);
                    Intrinsics.checkExpressionValueIsNotNull(layout, "refreshLayout");
                    if (layout.isLoading()) {
                        ((SmartRefreshLayout) _$_findCachedViewById(ViewIds.refreshLayout)).finishLoadMore();
                    }
                }
            }
        });
        HeaderFooterAdapter<CouponEntity> couponAdapter = this.mAdapter;
        if (couponAdapter != null) {
            couponAdapter.setOnChildClickListener(new CouponItemClickListener());
        }
    }

    /**
     * Refresh stays possible in both states, while load-more is turned off when the empty view is
     * shown.
     */
    public final void showEmptyState(boolean show) {
        ((SmartRefreshLayout) _$_findCachedViewById(ViewIds.refreshLayout)).setEnableRefresh(true);
        ((SmartRefreshLayout) _$_findCachedViewById(ViewIds.refreshLayout)).setEnableLoadMore(!show);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.recyclerview);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerview");
        recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(ViewIds.lin_empty);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "lin_empty");
        linearLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        String str = String.valueOf(this.orderType);
        // Matches on the string's hash code and then on equality; 48, 49 and 50 are the hash codes
        // of "0", "1" and "2". Any other type keeps the current text.
        int hashCode = str.hashCode();
        if (hashCode != 48) {
            if (hashCode != 49) {
                if (hashCode == 50 && str.equals("2")) {
                    TextView textView = (TextView) _$_findCachedViewById(ViewIds.text_empty);
                    Intrinsics.checkExpressionValueIsNotNull(textView, "text_empty");
                    textView.setText("您还没有任何已过期的优惠卷哦~");
                }
            } else if (str.equals("1")) {
                TextView textView2 = (TextView) _$_findCachedViewById(ViewIds.text_empty);
                Intrinsics.checkExpressionValueIsNotNull(textView2, "text_empty");
                textView2.setText("您还没有任何已使用的优惠卷哦~");
            }
        } else if (str.equals("0")) {
            TextView textView3 = (TextView) _$_findCachedViewById(ViewIds.text_empty);
            Intrinsics.checkExpressionValueIsNotNull(textView3, "text_empty");
            textView3.setText("您还没有任何未使用的优惠卷哦~");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseView();
    }

    @Override
    public void showCouponError(String str) {
        Intrinsics.checkParameterIsNotNull(str, "str");
        ((SmartRefreshLayout) _$_findCachedViewById(ViewIds.refreshLayout)).finishRefresh();
        ((SmartRefreshLayout) _$_findCachedViewById(ViewIds.refreshLayout)).finishLoadMore();
        // A failed later page steps back, so the next load-more retries the same page; for
        // example, a failure on page 3 leaves page at 2. A failure on the first page shows the
        // empty state.
        if (this.page > 1) {
            this.page = this.page - 1;
        } else {
            showEmptyState(true);
        }
    }

    @Override
    public void showCoupons(ArrayList<CouponEntity> arrayList) {
        Intrinsics.checkParameterIsNotNull(arrayList, "list");
        // An empty reply shows the empty state only on page 1; an empty later page keeps the items
        // already shown.
        if (arrayList.size() > 0 || this.page > 1) {
            showEmptyState(false);
        } else {
            showEmptyState(true);
        }
        // Page 1 replaces earlier items, which covers both the first load and a refresh.
        if (this.page == 1) {
            HeaderFooterAdapter<CouponEntity> couponAdapter = this.mAdapter;
            ArrayList<CouponEntity> data = couponAdapter != null ? couponAdapter.getData() : null;
            if (data != null) {
                data.clear();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        // a short page marks the last one
        if (arrayList.size() < 20) {
            // For example, a page of 20 items leaves maxPage unchanged, while 7 items on page 2
            // sets maxPage to 2 and ends paging.
            this.maxPage = this.page;
        }
        ((SmartRefreshLayout) _$_findCachedViewById(ViewIds.refreshLayout)).finishRefresh();
        ((SmartRefreshLayout) _$_findCachedViewById(ViewIds.refreshLayout)).finishLoadMore();
        HeaderFooterAdapter<CouponEntity> adapter = this.mAdapter;
        if (adapter != null) {
            adapter.addItems(arrayList);
        }
    }

    /**
     * Static accessor used by the refresh listeners, with the same uninitialized check as
     * initView.
     */
    public static final CouponPresenter getPresenter(CouponListFragment couponListFragment) {
        CouponPresenter couponPresenter = couponListFragment.mPresenter;
        if (couponPresenter != null) {
            return couponPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        throw null;
    }

    /**
     * Returns the cached view for an id, or finds and caches it. With no fragment view it returns
     * null and caches nothing. A null lookup result is stored, but it is not returned from the
     * cache, so that id is searched again next time.
     */
    public View _$_findCachedViewById(int i) {
        if (this.findViewCache == null) {
            this.findViewCache = new HashMap();
        }
        View view = (View) this.findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this.findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
