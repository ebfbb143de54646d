/*
 * Wraps each Bitmap received in c as a RoundedBitmapDrawable, built with the stored context's
 * resources and the radius fixed at construction, and sets the result through b. Of the two
 * ImageView arguments, only view is passed to the superclass constructor.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import d.f.a.r.h.e_2;

/**
 * @Description :分类图片圆角
 */
public final class ClassificationImageTarget extends e_2<Bitmap> {
    private final Context context;
    private final float cornerRadius;

    public ClassificationImageTarget(ImageView receiver, Context context, float cornerRadius, ImageView view) {
        super(view);
        this.context = context;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void c(Bitmap resource) {
        RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
        roundedDrawable.setCircular(true);
        roundedDrawable.setCornerRadius(cornerRadius);
        b.setImageDrawable(roundedDrawable);
    }
}
