/*
 * Shows a loaded bitmap as a rounded image. When c receives the bitmap, it wraps it in a
 * RoundedBitmapDrawable built from the stored context's resources and applies the stored radius.
 * It then hands that drawable to b.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

public final class CircleTarget extends d.f.a.r.h.e_2<Bitmap> {
  private final Context context;
  
  private final float cornerRadius;
  
  public CircleTarget(ImageView receiver, Context context, float cornerRadius, ImageView targetView) {
    // Only targetView goes to the superclass; context and cornerRadius are kept for c.
    super(targetView);
    this.context = context;
    this.cornerRadius = cornerRadius;
  }
  
  @Override
  public void c(Bitmap resource) {
    RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(this.context.getResources(), resource);
    // setCircular runs before setCornerRadius, so the constructor's radius is the last shape
    // setting applied.
    roundedBitmapDrawable.setCircular(true);
    roundedBitmapDrawable.setCornerRadius(this.cornerRadius);
    b.setImageDrawable(roundedBitmapDrawable);
  }
}
