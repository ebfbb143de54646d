/*
 * A RecyclerView that also reports a tap through its own OnClickListener. It records where a press
 * starts, and on release it fires the listener if the finger moved less than the system touch slop
 * on both axes. Scrolling and child touch handling still work because every event is passed on to
 * RecyclerView afterwards.
 */
package com.welvilin.android.commonmodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 嵌套在列表项里的 RecyclerView：轻点时把点击交给外层
 */
public class CustomRecyclerView extends RecyclerView {

    private OnClickListener onClickListener;
    private float downX;
    private float downY;
    private final int touchSlop;

    public CustomRecyclerView(Context context) {
        this(context, null);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnClick(OnClickListener listener) {
        this.onClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Example with a slop of 16px: down at (100,200) and up at (110,205) fires
                // onClick; up at (100,230) does not.
                if (onClickListener != null && Math.abs(e.getX() - downX) < touchSlop && Math.abs(e.getY() - downY) < touchSlop) {
                    onClickListener.onClick(this);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    public interface OnClickListener {
        void onClick(View view);
    }
}
