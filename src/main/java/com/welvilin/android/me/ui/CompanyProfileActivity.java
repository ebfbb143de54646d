/*
 * Static "about us" screen: it only sets the window styling, title and back button. The layout
 * holds all the content, and there is no presenter or input handling.
 */
package com.welvilin.android.me.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.base.ui.BaseActivity;
import app.res3.ColorRes;
import app.res3.LayoutIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/**
 * 公司简介
 */
public final class CompanyProfileActivity extends BaseActivity {
    public static final Launcher launcher = new Launcher(null);

    @Override
    public int getLayoutId() {
        // Window styling runs inside getLayoutId, as a side effect of the layout being requested,
        // before the id is returned.
        setFitsSystemWindows(true);
        setStatusBarColor(ColorRes.white);
        return LayoutIds.activity_about_company;
    }

    @Override
    public void initData() {
        setTitleText("关于我们");
        setBackVisible(true);
    }

    @Override
    public void initView() {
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
         * Opens this screen with an explicit intent from the given context.
         */
        public final void start(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intent intent = new Intent(context, CompanyProfileActivity.class);
            context.startActivity(intent);
        }
    }
}
