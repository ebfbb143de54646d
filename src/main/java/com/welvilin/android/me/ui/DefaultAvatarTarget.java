/*
 * Glide target for the bundled default avatar. It turns the bitmap Glide delivers into a circular
 * RoundedBitmapDrawable, using the caller's corner radius, and shows it in the wrapped ImageView,
 * matching the look of the URL avatar.
 */
package com.welvilin.android.me.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.ImageViewTarget;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultAvatarTarget extends ImageViewTarget<Bitmap> {

    public final float cornerRadius;
    public final Context context;

    @Override
    public void setResource(Bitmap resource) {
        // The drawable takes its density from the context's resources. The Kotlin check stops with
        // an exception if the factory returns null.
        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(this.context.getResources(), resource);
        Intrinsics.checkExpressionValueIsNotNull(roundedBitmapDrawable, "RoundedBitmapDrawableFac…text.resources, resource)");
        roundedBitmapDrawable.setCircular(true);
        roundedBitmapDrawable.setCornerRadius(this.cornerRadius);
        this.view.setImageDrawable(roundedBitmapDrawable);
    }

    public DefaultAvatarTarget(ImageView receiver, Context context, float cornerRadius, ImageView view) {
        super(view);
        this.context = context;
        this.cornerRadius = cornerRadius;
    }

}
