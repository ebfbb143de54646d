/*
 * ViewPager whose swiping is gated by the public noScroll flag: both touch handling and touch
 * interception defer to ViewPager only while noScroll is true, and otherwise decline the event.
 */
package com.welvilin.android.commonmodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * func   : 禁止viewpager滑动
 */
public final class NoScrollViewPager extends ViewPager {
    /**
     * Starts false, so a fresh pager ignores swipes until setNoScroll(true) is called.
     */
    public boolean noScroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !this.noScroll ? false : super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !this.noScroll ? false : super.onInterceptTouchEvent(event);
    }
}
