package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public final class CircleTarget extends d.f.a.r.h.e_2<Bitmap> {
  private final Context context;
  
  private final float cornerRadius;
  
  public CircleTarget(ImageView receiver, Context context, float cornerRadius, ImageView targetView) {
    super(targetView);
    this.context = context;
    this.cornerRadius = cornerRadius;
  }
  
  @Override
  public void c(Bitmap resource) {
    c.h.f.l.c_2 roundedBitmapDrawable = c.h.f.l.d_2.a(this.context.getResources(), resource);
    roundedBitmapDrawable.a(true);
    roundedBitmapDrawable.a(this.cornerRadius);
    b.setImageDrawable(roundedBitmapDrawable);
  }
}
