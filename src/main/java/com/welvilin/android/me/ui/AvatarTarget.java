/*
 * Glide target that wraps each loaded bitmap in a RoundedBitmapDrawable, turns on circular mode,
 * then applies the stored corner radius, and shows the result in the ImageView given to the
 * superclass.
 */
package com.welvilin.android.me.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.ImageViewTarget;

public final class AvatarTarget extends ImageViewTarget<Bitmap> {
   public final float cornerRadius;
   public final Context context;

   @Override
   public void setResource(Bitmap resource) {
      // The context's resources let the drawable size the bitmap for the screen density.
      RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(this.context.getResources(), resource);
      drawable.setCircular(true);
      drawable.setCornerRadius(this.cornerRadius);
      this.view.setImageDrawable(drawable);
   }

   public AvatarTarget(ImageView receiver, Context context, float cornerRadius, ImageView view) {
      super(view);
      this.context = context;
      this.cornerRadius = cornerRadius;
   }
}
