/*
 * Wraps a Bitmap in a circular RoundedBitmapDrawable the same way CircleIconTarget does. The
 * constructor keeps a Context and a corner radius, and the c override applies them and passes the
 * drawable to b's setImageDrawable.
 */
package com.welvilin.android.me.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import d.f.a.r.h.e_2;

public final class CircleIconUpdateTarget extends e_2<Bitmap> {
    
    public final Context context;
    
    public final float cornerRadius;
    
    
    @Override
    public void c(Bitmap resource) {
        // Resources from the stored context give the drawable the screen's density.
        RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
        roundedDrawable.setCircular(true);
        roundedDrawable.setCornerRadius(cornerRadius);
        this.b.setImageDrawable(roundedDrawable);
    }
    
    public CircleIconUpdateTarget(ImageView imageView, Context context, float cornerRadius, ImageView it) {
        super(it);
        this.context = context;
        this.cornerRadius = cornerRadius;
    }
}
