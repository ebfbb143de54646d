/*
 * Draws a vertical column of entry strings and maps touches along it back to entries. setMsg
 * stores the list and requests layout. onMeasure divides the measured height by the entry count to
 * get a row height, and onDraw places one string per row using that height. onTouchEvent turns a
 * touch's y into an entry through getCharAtY and passes that entry's string to the registered
 * listener.
 */
package com.welvilin.android.commonmodule.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.welvilin.android.commonmodule.R;
import com.welvilin.android.commonmodule.entity.ComMsgEntity;

import java.util.ArrayList;

/**
 * des   : 首字母排序滑动条
 */
public final class SlideView extends View {
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG, so the text is drawn antialiased.
     */
    public Paint paint = new Paint(1);
    /**
     * Stays 0 until a measure pass runs with a non-empty list, and getCharAtY returns null while
     * it is 0.
     */
    public int charHeight;
    public OnCharClickListener charListener;
    public ArrayList<ComMsgEntity> msgList = new ArrayList<>();

    /**
     * Text size and colour come from resources, and a null context throws a NullPointerException.
     */
    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Paint targetPaint = this.paint;
        if (context != null) {
            Resources resources = context.getResources();
            Float textSize = resources != null ? resources.getDimension(R.dimen.textsize_11) : null;
            if (textSize == null) {
                throw new NullPointerException();
            }

            targetPaint.setTextSize(textSize.floatValue());
            targetPaint = this.paint;
            Integer color;
            if (context != null) {
                Resources colorResources = context.getResources();
                color = colorResources != null ? colorResources.getColor(R.color.font_2953ff) : null;
                if (color == null) {
                    throw new NullPointerException();
                } else {
                    targetPaint.setColor(color.intValue());
                }
            } else {
                throw new NullPointerException();
            }
        } else {
            throw new NullPointerException();
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Actions 0 and 2 are ACTION_DOWN and ACTION_MOVE, so both a press and a drag along the
        // bar report the entry under the finger.
        if (event != null && event.getAction() == 0 || event != null && event.getAction() == 2) {
            String selected = this.getCharAtY((int) event.getY());
            if (selected == null) {
                return true;
            }

            if (this.charListener == null) {
                return true;
            }

            OnCharClickListener listener = this.charListener;
            listener.onCharClick(selected);
        }

        // Returning true for every event consumes the gesture, which keeps the move events coming
        // to this view.
        return true;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.msgList.size() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // The division is an integer one, so a measured height of 520px with 26 entries gives
            // 20px per row.
            this.charHeight = this.getMeasuredHeight() / this.msgList.size();
        }
    }

    public final void setMsg(ArrayList<ComMsgEntity> list) {
        // The list is kept by reference, requestLayout recomputes charHeight in onMeasure, and
        // invalidate redraws the strings.
        this.msgList = list;
        this.requestLayout();
        this.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.msgList.size() == 0) {
        } else {
            int size = this.msgList.size();

            for (int i = 0; i < size; ++i) {
                Rect rect = new Rect();
                // Only the first character is measured, so each string must be non-empty, and that
                // width is used to centre it horizontally.
                this.paint.getTextBounds(this.msgList.get(i).getString(), 0, 1, rect);
                // Uses integer halves, so 26 entries in 520px with 20px rows give 260 - 13*20 = 0.
                // Each row's baseline then sits i*charHeight below that point.
                int oneY = this.getHeight() / 2 - this.msgList.size() / 2 * this.charHeight;
                int y;
                if (i == 0) {
                    y = oneY;
                    if (canvas != null) {
                        canvas.drawText(this.msgList.get(i).getString(), (this.getWidth() - rect.width()) / 2, y, this.paint);
                    }
                } else {
                    y = oneY + this.charHeight * i;
                    if (canvas != null) {
                        canvas.drawText(this.msgList.get(i).getString(), (this.getWidth() - rect.width()) / 2, y, this.paint);
                    }
                }
            }

        }
    }

    public final String getCharAtY(int y) {
        if (this.charHeight == 0 || this.msgList.size() == 0) {
            return null;
        }
        // Integer division truncates toward zero, so with 20px rows y = 45 gives index 2, and y
        // between -19 and -1 still gives index 0.
        int index = y / this.charHeight;
        if (index < 0) {
            return null;
        } else {
            // touches at or below the last row select the last entry
            return index >= this.msgList.size() ? this.msgList.get(this.msgList.size() - 1).getString() : this.msgList.get(index).getString();
        }
    }

    /**
     * Passing null removes the listener, and touches are then still consumed.
     */
    public final void setOnCharClickListener(OnCharClickListener chrListener) {
        this.charListener = chrListener;
    }

    /*
     * des   : 按字母排序，选定后的监听
     */
    public interface OnCharClickListener {
        void onCharClick(String character);
    }
}
