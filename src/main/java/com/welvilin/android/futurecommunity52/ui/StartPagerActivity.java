/*
 * Splash screen that waits about one second and then hands over to MainActivity. BaseActivity
 * takes the layout from getLayoutId and calls initData. initData sleeps on a pool thread, then
 * starts MainActivity and finishes itself. findView caches view lookups by id, and Companion.start
 * opens this screen from a Context.
 */
package com.welvilin.android.futurecommunity52.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welvilin.android.futurecommunity52.R;

import app.base.ui.BaseActivity;
import app.base.util.ThreadPoolHelper;

import java.util.HashMap;

/**
 * 启动页面
 */
public final class StartPagerActivity extends BaseActivity {
    public static final Companion Companion = new Companion();

    public HashMap viewCache3;

    @Override
    public int getLayoutId() {
        setFitsSystemWindows(true);
        setStatusBarColor(R.color.white);
        return R.layout.activity_start_pager;
    }

    @Override
    public void initData() {
        ThreadPoolHelper.getPool().execute(new Runnable() {
            @Override
            public final void run() {
                try {
                    // The wait runs on a pool thread, so the UI thread is free to draw the splash
                    // during the delay.
                    Thread.sleep(1000);
                    MainActivity.Companion.start(StartPagerActivity.this);
                    finish();
                } catch (Throwable thrown) {
                    // sleep throws the checked InterruptedException, and rethrow lets it leave
                    // run(), which declares no exceptions, with its type unchanged.
                    throw rethrow(thrown);
                }
            }

            // Rethrows the original throwable unchanged without declaring it
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
    }

    @Override
    public void initView() {
    }

    @Override
    public View findView(int id) {
        // The cache is created on first lookup. Later calls with the same id return the stored
        // View without searching the hierarchy again.
        if (this.viewCache3 == null) {
            this.viewCache3 = new HashMap();
        }

        View view = (View) this.viewCache3.get(id);
        if (view == null) {
            view = findViewById(id);
            // A null result is stored as well. Because get then returns null again, a missing id
            // is looked up afresh on every call.
            this.viewCache3.put(id, view);
        }

        return view;
    }

    public static final class Companion {
        public Companion() {
        }

        public final void start(Context context) {
            Intent intent = new Intent(context, StartPagerActivity.class);
            context.startActivity(intent);
        }

    }
}
