/*
 * Glide target that wraps each loaded bitmap in a RoundedBitmapDrawable before showing it. The
 * view it draws into is the last constructor argument. The context supplies the resources used to
 * create the drawable, and the stored radius is applied on every load.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.ImageViewTarget;

public final class OrderProductImageTarget extends ImageViewTarget<Bitmap> {
    public final Context context;
    public final float cornerRadius;

    public OrderProductImageTarget(ImageView image, Context context, float cornerRadius, ImageView finalImageView) {
        super(finalImageView);
        this.context = context;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void setResource(Bitmap resource) {
        // A new drawable is built for each delivered bitmap; the circular flag is set on it first
        // and the corner radius second.
        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
        circularBitmapDrawable.setCircular(true);
        circularBitmapDrawable.setCornerRadius(cornerRadius);
        view.setImageDrawable(circularBitmapDrawable);
    }
}
