/*
 * Label for required fields that puts a star before its text, styling the star with RequireText
 * and the rest with contentText. The constructor applies this to the text from XML; setSText does
 * the same for text set later in code.
 */
package com.welvilin.android.commonmodule.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.welvilin.android.commonmodule.R;

/**
 * func   : 必填标题
 */
public final class RequiredTextView extends AppCompatTextView {
    public RequiredTextView(Context conext) {
        this(conext, null);
    }

    public RequiredTextView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RequiredTextView(final Context context, AttributeSet attrs, final int defStyle) {
        // Both shorter constructors delegate here, so every instance gets the starred text.
        super(context, attrs, defStyle);
        String msg = this.getText().toString();
        msg = "*" + msg;
        SpannableString spannable = new SpannableString(msg);
        SpannableString msgSpannableString = spannable;
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at a span edge does not
        // take that span's style. For empty text msg is just "*" and the second span covers the
        // empty range 1 to 1.
        spannable.setSpan(new TextAppearanceSpan(context, R.style.RequireText), 0, 1, 33);
        msgSpannableString.setSpan(new TextAppearanceSpan(context, R.style.contentText), 1, msg.length(), 33);
        this.setText(msgSpannableString, BufferType.SPANNABLE);
    }

    /*
     * func     : 设置文本变量时调用该方法
     */
    public final void setSText(CharSequence text) {
        // Plain setText would skip the star and both styles, so labels changed at runtime must go
        // through here.
        String msg = text.toString();
        msg = "*" + msg;
        SpannableString spannable = new SpannableString(msg);
        SpannableString msgSpannableString = spannable;
        spannable.setSpan(new TextAppearanceSpan(this.getContext(), R.style.RequireText), 0, 1, 33);
        msgSpannableString.setSpan(new TextAppearanceSpan(this.getContext(), R.style.contentText), 1, msg.length(), 33);
        this.setText(msgSpannableString, BufferType.SPANNABLE);
    }
}
