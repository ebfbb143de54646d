/*
 * Displays a static recharge tips page whose only interaction is a back button that closes it;
 * Launcher.start opens it with no extras, initData tints the system bars and wires the button, and
 * findView caches view lookups by id.
 */
package com.welvilin.shop.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.gyf.immersionbar.ImmersionBar;

import app.base.ui.BaseActivity;
import app.res4.ColorRes;
import app.res4.LayoutRes;
import app.res4.ViewIds;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RechargeTipsActivity extends BaseActivity {
    public static final Launcher companion = new Launcher(null);
    public HashMap viewCache;

    public static final class Launcher {
        public Launcher() {
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * No extras are passed, because this page shows only what its layout contains.
         */
        public final void start(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            context.startActivity(new Intent(context, RechargeTipsActivity.class));
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_recharge_tips;
    }

    @Override
    public void initData() {
        // Paints the status and navigation bars with the font_f5f5f5 colour and sets
        // fitsSystemWindows, so the layout is padded below the status bar rather than drawn under
        // it.
        ImmersionBar.with(this).statusBarColor(ColorRes.font_f5f5f5).navigationBarColor(ColorRes.font_f5f5f5).flymeOSStatusBarFontColor(ColorRes.black).fitsSystemWindows(true).init();
        ((RelativeLayout) findView(ViewIds.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                RechargeTipsActivity.this.finish();
            }
        });
    }

    @Override
    public void initView() {
    }

    @Override
    public View findView(int i) {
        // The first lookup for an id stores the view; later calls return it without searching the
        // view hierarchy again.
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
}
