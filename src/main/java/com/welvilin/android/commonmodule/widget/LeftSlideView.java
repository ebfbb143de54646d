/*
 * A horizontal scroll view that places a content view and a menu view side by side, then snaps
 * either fully closed or fully open on the menu. Callers set the content, the menu and an optional
 * RecyclerView, then must call initView to build the row. On release or cancel, the scroll
 * position decides the state, and the listener hears only real changes.
 */
package com.welvilin.android.commonmodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 左滑出菜单的列表项：内容占满宽度，菜单在右侧
 */
public class LeftSlideView extends HorizontalScrollView {

    /**
     * The only direct child, because a HorizontalScrollView may host just one; content and menu
     * are added into it.
     */
    private final LinearLayout container;
    private View contentView;
    private View menuView;
    private RecyclerView recyclerView;
    private OnStatusChangeListener statusChangeListener;
    private boolean open;

    public LeftSlideView(Context context) {
        this(context, null);
    }

    public LeftSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void addContentView(View view) {
        contentView = view;
    }

    public void addMenuView(View view) {
        menuView = view;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setStatusChangeLister(OnStatusChangeListener listener) {
        this.statusChangeListener = listener;
    }

    public void initView() {
        container.removeAllViews();
        int width = getResources().getDisplayMetrics().widthPixels;
        // The content takes the RecyclerView's width once that view is laid out, otherwise the
        // screen width, so the menu starts just beyond the right edge.
        if (recyclerView != null && recyclerView.getWidth() > 0) {
            width = recyclerView.getWidth();
        }
        if (contentView != null) {
            container.addView(contentView, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (menuView != null) {
            container.addView(menuView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Resets a reused row to closed without notifying the listener.
        scrollTo(0, 0);
        open = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            int menuWidth = menuView != null ? menuView.getWidth() : 0;
            // With a 200px menu, releasing at scrollX 120 opens (120 > 100), and releasing at 100
            // closes. Returning true skips the base class's fling, so only the snap moves the
            // view.
            setOpen(getScrollX() > menuWidth / 2);
            return true;
        }
        return super.onTouchEvent(ev);
    }

    private void setOpen(boolean open) {
        int menuWidth = menuView != null ? menuView.getWidth() : 0;
        smoothScrollTo(open ? menuWidth : 0, 0);
        // The smooth scroll runs every time, but the listener fires only when the state flips.
        if (this.open != open) {
            this.open = open;
            if (statusChangeListener != null) {
                statusChangeListener.onStatusChange(open);
            }
        }
    }

    public interface OnStatusChangeListener {
        void onStatusChange(boolean open);
    }
}
