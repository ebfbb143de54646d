/*
 * Turns a loaded bitmap into a RoundedBitmapDrawable and shows it. c builds the drawable from the
 * context's resources, sets it circular with the stored corner radius, and puts it on b.
 */
package com.welvilin.android.me.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;


import d.f.a.r.h.e_2;

/*
 * 显示圆图
 */
public final class CircleBitmapTarget extends e_2<Bitmap> {
    public final Context context;
    public final float cornerRadius;

    /**
     * Only the last view is passed to the superclass, and context supplies the resources used in
     * c.
     */
    public CircleBitmapTarget(ImageView imageView, Context context, float cornerRadius, ImageView view) {
        super(view);
        this.context = context;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void c(Bitmap resource) {
        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
        circularBitmapDrawable.setCircular(true);
        circularBitmapDrawable.setCornerRadius(cornerRadius);
        b.setImageDrawable(circularBitmapDrawable);
    }

}
