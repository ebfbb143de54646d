/*
 * Glide ImageViewTarget that wraps each loaded Bitmap in a RoundedBitmapDrawable built from the
 * context's resources, turns on circular mode, then applies the given corner radius and sets the
 * drawable on the target view.
 */
package com.welvilin.shop.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.ImageViewTarget;

import kotlin.jvm.internal.Intrinsics;

public final class RoundedBitmapTarget extends ImageViewTarget<Bitmap> {

    public final Context context;
    public final float cornerRadius;

    public RoundedBitmapTarget(ImageView imageView, Context context, float cornerRadius, ImageView targetView) {
        // targetView becomes the inherited view field that setResource writes the drawable into.
        super(targetView);
        this.context = context;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void setResource(Bitmap bitmap) {
        // Building the drawable with the context's Resources gives it that display's density, so
        // the bitmap is sized for the screen.
        RoundedBitmapDrawable create = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
        Intrinsics.checkExpressionValueIsNotNull(create, "RoundedBitmapDrawableFac…text.resources, resource)");
        create.setCircular(true);
        create.setCornerRadius((float) cornerRadius);
        view.setImageDrawable(create);
    }
}
