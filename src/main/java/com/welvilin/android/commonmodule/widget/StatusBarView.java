/*
 * Spacer view whose height equals the system status bar height, so it can reserve the space the
 * status bar covers. The two-argument constructor looks that height up once and caches it;
 * onMeasure keeps the width size from the spec and ignores the height spec.
 */
package com.welvilin.android.commonmodule.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

/**
 * des   : 沉浸式状体栏
 */

public final class StatusBarView extends View {
    public int statusBarHeight;

    /**
     * This constructor skips the lookup, so statusBarHeight stays 0 and the view measures 0 high.
     */
    public StatusBarView(Context context) {
        super(context);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.statusBarHeight = this.getStatusBarHeight(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), this.statusBarHeight);
    }

    public final int getStatusBarHeight(Context context) {
        // Cached: once non-zero the resource is not read again.
        if (this.statusBarHeight == 0) {
            Resources res = context.getResources();
            int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
            // getIdentifier returns 0 when the platform has no such dimen, which leaves the height
            // 0.
            if (resourceId > 0) {
                this.statusBarHeight = res.getDimensionPixelSize(resourceId);
            }
        }

        return this.statusBarHeight;
    }
}
