package app.adapter2;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import c.h.f.l.c_2;
import c.h.f.l.d_2;
import d.f.a.r.h.e_2;

/**
 * 自定义Target来处理圆角
 */
public final class RoundedImageTarget extends e_2<Bitmap> {
      public final Context context;
      public final float cornerRadius;

      @Override
      public void c(Bitmap resource) {
            c_2 roundedBitmapDrawable = d_2.a(this.context.getResources(), resource);
            roundedBitmapDrawable.a(true);
            roundedBitmapDrawable.a(cornerRadius);
            b.setImageDrawable(roundedBitmapDrawable);
      }

      public RoundedImageTarget(ImageView imgType,Context context, float cornerRadius, ImageView imageView) {
            super(imageView);
            this.context = context;
            this.cornerRadius = cornerRadius;
      }
}
