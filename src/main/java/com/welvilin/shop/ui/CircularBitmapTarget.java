/*
 * Glide target that, once a bitmap has loaded, wraps it in a rounded drawable built against the
 * given context's resources and places that drawable in the target's image view. The radius is
 * fixed when the target is constructed.
 */
package com.welvilin.shop.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.ImageViewTarget;

/** Shows the loaded bitmap as a rounded drawable. */
public final class CircularBitmapTarget extends ImageViewTarget<Bitmap> {

    public final Context ctx;

    public final float cornerRadius;

    public CircularBitmapTarget(ImageView imageView, Context ctx, float cornerRadius) {
        super(imageView);
        this.ctx = ctx;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void setResource(Bitmap resource) {
        // Glide hands the decoded bitmap here. The context's resources give the drawable the
        // display density it draws against, so the context must still be usable when the load
        // finishes.
        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(ctx.getResources(), resource);
        circularBitmapDrawable.setCircular(true);
        circularBitmapDrawable.setCornerRadius(cornerRadius);
        view.setImageDrawable(circularBitmapDrawable);
    }
}
