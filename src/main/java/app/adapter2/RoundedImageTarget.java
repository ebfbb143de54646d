/*
 * Shows a loaded bitmap with rounded corners and behaves the same as RoundedBitmapTarget. c builds
 * a RoundedBitmapDrawable from the stored context's resources, applies the circular setting and
 * cornerRadius, and sets the result on the inherited b.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import d.f.a.r.h.e_2;

/**
 * 自定义Target来处理圆角
 */
public final class RoundedImageTarget extends e_2<Bitmap> {
      public final Context context;
      /**
       * Radius in pixels, exactly as the caller passes it; ShopTypeAdapter passes 10.
       */
      public final float cornerRadius;

      @Override
      public void c(Bitmap resource) {
            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(this.context.getResources(), resource);
            roundedBitmapDrawable.setCircular(true);
            roundedBitmapDrawable.setCornerRadius(cornerRadius);
            b.setImageDrawable(roundedBitmapDrawable);
      }

      public RoundedImageTarget(ImageView imgType,Context context, float cornerRadius, ImageView imageView) {
            super(imageView);
            this.context = context;
            this.cornerRadius = cornerRadius;
      }
}
