/*
 * Empty-state panel that inflates layout_no_msg into itself and fills its image, top hint,
 * optional bottom hint and optional button from NoMsgView XML attributes. Only the two-argument
 * constructor does this setup; the other constructors leave bottomHintView null, so setBottmText
 * then does nothing. Button taps go to whatever OnNoMessageClickListener is stored at click time,
 * so the listener may be set after inflation through setOnClickLisenter.
 */
package com.welvilin.android.commonmodule.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welvilin.android.commonmodule.R;

/**
 * des   : 无消息  页面
 */
public final class NoMessageView extends ConstraintLayout {
    /**
     * Read on every button tap, not captured at construction; null means taps are ignored.
     */
    public OnNoMessageClickListener clickListener;
    /**
     * Kept as a field so setBottmText can change the second hint after construction; stays null
     * until the layout is inflated.
     */
    public TextView bottomHintView;

    public NoMessageView(Context context) {
        super(context);
    }

    public NoMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typeArray;
        String topHint;
        String bottmHint;
        String buttonName;
        Boolean showBottomObj = null;
        Boolean showBottomHintObj = null;
        Integer imgId = null;

        Float imgWidth = null;
        Float imgHigh = null;

        Integer btBg = null;
        // A null context leaves typeArray null, so showBottomHintObj stays null and the
        // constructor throws NullPointerException just below.
        if (context != null) {
            typeArray = context.obtainStyledAttributes(attrs, R.styleable.NoMsgView);
        } else {
            typeArray = null;
        }
        if (typeArray != null) {
            // Defaults when an attribute is absent: bottom hint hidden, button shown, image id -1
            // meaning no image, image size 0, button background shape_agree_bg.
            showBottomHintObj = typeArray.getBoolean(R.styleable.NoMsgView_isShowBottomHint, false);
        }
        Boolean hintValue = showBottomHintObj;
        if (hintValue == null) {
            throw new NullPointerException();
        } else {
            boolean isShowBottomHint = hintValue.booleanValue();
            if (typeArray != null) {
                showBottomObj = typeArray.getBoolean(R.styleable.NoMsgView_isShowBottom, true);
            }

            Boolean bottomValue = showBottomObj;
            if (bottomValue == null) {
                throw new NullPointerException();
            } else {
                boolean isShowBottom = bottomValue.booleanValue();
                if (typeArray != null) {
                    topHint = typeArray.getString(R.styleable.NoMsgView_topHint);
                } else {
                    topHint = null;
                }

                if (typeArray != null) {
                    bottmHint = typeArray.getString(R.styleable.NoMsgView_bottomHint);
                } else {
                    bottmHint = null;
                }

                if (typeArray != null) {
                    buttonName = typeArray.getString(R.styleable.NoMsgView_buttonName);
                } else {
                    buttonName = null;
                }

                if (typeArray != null) {
                    imgId = typeArray.getResourceId(R.styleable.NoMsgView_src, -1);
                }

                if (typeArray != null) {
                    imgWidth = typeArray.getDimension(R.styleable.NoMsgView_srcWidth, 0.0f);
                }

                if (typeArray != null) {
                    imgHigh = typeArray.getDimension(R.styleable.NoMsgView_srcHigh, 0.0f);
                }

                if (typeArray != null) {
                    btBg = typeArray.getResourceId(R.styleable.NoMsgView_buttonBackground, R.drawable.shape_agree_bg);
                }

                // Inflating with this as the root attaches the layout's children directly to this
                // view, so the lookups below search them.
                View view = ViewGroup.inflate(context, R.layout.layout_no_msg, this);
                ImageView img = view.findViewById(R.id.imgHint);
                TextView top = view.findViewById(R.id.tvHint);
                this.bottomHintView = view.findViewById(R.id.tvHint2);
                TextView button = view.findViewById(R.id.tvButton);
                // Only a src attribute replaces the image's layout params: pinned to the parent's
                // top, left and right (0 is the parent id) with a 50 px top margin and a pixel
                // size from srcWidth and srcHigh truncated to int, e.g. 120.7 becomes 120; an
                // unset size stays 0.
                if (imgId != -1) {
                    LayoutParams layoutParams = new LayoutParams(-1, -1);

                    layoutParams.topToTop = 0;
                    layoutParams.leftToLeft = 0;
                    layoutParams.rightToRight = 0;
                    layoutParams.topMargin = 50;
                    layoutParams.width = (int) imgWidth.floatValue();
                    layoutParams.height = (int) imgHigh.floatValue();
                    ImageView imageView = img;
                    imageView.setLayoutParams(layoutParams);
                    img.setImageResource(imgId);
                }

                // The background is always set, falling back to shape_agree_bg when the attribute
                // is absent.
                button.setBackgroundResource(btBg);
                top.setText(topHint);
                TextView hintView = this.bottomHintView;
                if (this.bottomHintView != null) {
                    // With isShowBottomHint false, the default, the hint is GONE and takes no
                    // space in the layout.
                    hintView.setVisibility(isShowBottomHint ? VISIBLE : GONE);
                }

                // isShowBottom defaults to true, so the button shows unless the XML turns it off.
                button.setVisibility(isShowBottom ? VISIBLE : GONE);

                hintView = this.bottomHintView;
                if (this.bottomHintView != null) {
                    hintView.setText(bottmHint);
                }

                button.setText(buttonName);

                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // Looked up at click time, so a listener set after construction still
                        // receives the tap.
                        OnNoMessageClickListener listener = NoMessageView.this.clickListener;
                        if (listener != null) {
                            listener.onNoMessageClick();
                        }
                    }
                });
            }

        }
    }

    public NoMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces any earlier listener; passing null stops taps from being reported.
     */
    public final void setOnClickLisenter(OnNoMessageClickListener lisener) {
        this.clickListener = lisener;
    }

    /**
     * Has no effect when the view was built without the two-argument constructor, since
     * bottomHintView is then null.
     */
    public final void setBottmText(String str) {
        TextView hintView;
        if (this.bottomHintView != null) {
            hintView = this.bottomHintView;
            hintView.setText(str);
        }

    }

    public interface OnNoMessageClickListener {

        /**
         * 中间的按钮监听
         */
        void onNoMessageClick();
    }
}
