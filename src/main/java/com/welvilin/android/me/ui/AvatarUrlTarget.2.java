package com.welvilin.android.me.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.ImageViewTarget;

public final class AvatarUrlTarget extends ImageViewTarget<Bitmap> {
   public final float cornerRadius;
   public final Context context;

   @Override
   public void setResource(Bitmap resource) {
      RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(this.context.getResources(), resource);
      drawable.a(true);
      drawable.setCornerRadius(this.cornerRadius);
      this.view.setImageDrawable(drawable);
   }

   public AvatarUrlTarget(ImageView receiver, Context context, float cornerRadius, ImageView view) {
      super(view);
      this.context = context;
      this.cornerRadius = cornerRadius;
   }
}
