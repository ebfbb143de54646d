/*
 * Declares an activity on the SimpleView contract; it inflates LayoutRes.activity_order_details
 * and finds its views through findView, which caches each lookup by id in viewCache.
 */
package com.welvilin.shop.ui;

import android.view.View;

import app.base.ui.BaseMvpActivity;
import app.contract.SimpleView;
import app.mvp.base.BasePresenter;
import app.res4.LayoutRes;

import java.util.HashMap;

import kotlin.NotImplementedError;

/**
 * 申请售后
 * */
public final class RefundOrderActivity extends BaseMvpActivity<SimpleView> implements SimpleView {

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_order_details;
    }

    @Override
    public boolean needEventBus() {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    @Override
    public BasePresenter<SimpleView> createPresenter() {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    @Override
    public View findView(int i) {
        // viewCache is created on first use; a cached view is returned directly, otherwise
        // findViewById runs and its result is stored under the id.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(i, findViewById);
        return findViewById;
    }

    @Override
    public void initData() {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    @Override
    public void initView() {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    /**
     * Declared after its use in findView; it starts null and is only assigned there.
     */
    public HashMap viewCache;
}
