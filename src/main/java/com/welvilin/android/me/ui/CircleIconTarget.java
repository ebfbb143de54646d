/*
 * Shows a Bitmap as a rounded drawable. The constructor keeps a Context and a corner radius, and
 * the c override uses both to wrap the bitmap in a circular RoundedBitmapDrawable and pass it to
 * b's setImageDrawable.
 */
package com.welvilin.android.me.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import d.f.a.r.h.e_2;

public final class CircleIconTarget extends e_2<Bitmap> {
    
    public final Context context;
    
    public final float cornerRadius;
    
    @Override
    public void c(Bitmap resource) {
        // The context's Resources let the factory set the drawable's density to match the screen.
        RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
        roundedDrawable.setCircular(true);
        roundedDrawable.setCornerRadius(cornerRadius);
        this.b.setImageDrawable(roundedDrawable);
    }
    
    public CircleIconTarget(ImageView imageView, Context context, float cornerRadius, ImageView imageView2) {
        super(imageView2);
        this.context = context;
        this.cornerRadius = cornerRadius;
    }
}
