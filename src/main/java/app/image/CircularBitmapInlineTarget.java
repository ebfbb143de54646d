/*
 * Shows a loaded bitmap as a circular drawable in an ImageView, as a Glide target. Glide calls
 * setResource with the decoded Bitmap, which is wrapped in a RoundedBitmapDrawable, given the
 * stored corner radius and set on the target view.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.ImageViewTarget;

public final class CircularBitmapInlineTarget extends ImageViewTarget<Bitmap> {
    public final Context context;
    public final float cornerRadius;

    @Override
    public void setResource(Bitmap resource) {
        // The context's resources give the drawable the display density, so the bitmap is drawn at
        // the screen's scale.
        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
        circularBitmapDrawable.setCircular(true);
        circularBitmapDrawable.setCornerRadius(CircularBitmapInlineTarget.this.cornerRadius);
        view.setImageDrawable(circularBitmapDrawable);
    }

    public CircularBitmapInlineTarget(ImageView receiver, Context context, float cornerRadius, ImageView view) {
        // The last ImageView argument is the one Glide loads into; it is reached as view in
        // setResource.
        super(view);
        this.context = context;
        this.cornerRadius = cornerRadius;
    }
}
