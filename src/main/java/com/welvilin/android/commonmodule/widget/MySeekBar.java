/*
 * A seek bar that shows progress but cannot be dragged: it declines every touch event, so the
 * thumb never moves under the user's finger.
 */
package com.welvilin.android.commonmodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * func   : 自定义进度条 禁止其拖动
 */
public final class MySeekBar extends AppCompatSeekBar {
    public MySeekBar(Context context) {
        super(context);
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touch unconsumed, so no drag starts and progress changes only
        // through code.
        return false;
    }
}
