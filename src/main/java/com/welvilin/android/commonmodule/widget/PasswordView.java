/*
 * Shows a string as a row of equal-width character cells, one TextView per character on a
 * background image, rebuilt from scratch on each setText call.
 */
package com.welvilin.android.commonmodule.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilin.android.commonmodule.R;
import app.base.util.DensityUtils;

/**
 * func   : 密码输入框
 */
public final class PasswordView extends LinearLayout {
    /**
     * Used to create each child TextView in setText; if it is null, setText throws a
     * NullPointerException before padding is applied.
     */
    public Context context;

    public PasswordView(Context context) {
        super(context);
        this.context = context;
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public PasswordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }


    public final void setText(String msg) {
        // Clearing first makes repeated calls replace the row instead of appending to it; an empty
        // string leaves no cells.
        this.removeAllViews();
        // The view must already have layout params, for example from inflation or from being added
        // to a parent, or the height lookups below fail; that height is reused for every cell.
        ViewGroup.LayoutParams parentParams = this.getLayoutParams();
        int length = msg.length();

        for (int i = 0; i < length; ++i) {
            char c = msg.charAt(i);
            TextView textView = new TextView(this.context);
            textView.setWidth(0);
            textView.setHeight(parentParams.height);
            textView.setTextSize(32.0f);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            DensityUtils densityUtils = DensityUtils.instance;
            Context ctx = this.context;
            if (ctx == null) {
                throw new NullPointerException();
            }
            textView.setPadding(0, densityUtils.dpToPx(ctx, 22.0f), 0, 0);
            textView.setTextColor(Color.parseColor("#2953FF"));
            textView.setText(String.valueOf(c));
            textView.setBackgroundResource(R.mipmap.img_pwd_bg);
            // A width of 0 with weight 1 splits the row evenly, so six characters in 300px get
            // 50px each.
            android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(0, parentParams.height, 1.0f);

            textView.setLayoutParams(layoutParams);
            this.addView(textView);
        }

        this.postInvalidate();
    }
}
