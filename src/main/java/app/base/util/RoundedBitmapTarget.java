/*
 * A Glide target that shows a loaded bitmap as a RoundedBitmapDrawable in an ImageView. Glide
 * calls setResource with the decoded bitmap, which wraps it using the stored context's resources.
 * It then applies the circular flag and the stored corner radius in that order before setting the
 * drawable on the view.
 */
package app.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.ImageViewTarget;

import kotlin.jvm.internal.Intrinsics;

public final class RoundedBitmapTarget extends ImageViewTarget<Bitmap> {
    public final Context context;
    public final float cornerRadius;

    public RoundedBitmapTarget(ImageView imageView, Context context, float cornerRadius, ImageView imageView2) {
        // The view that receives the image is imageView2, the one handed to the superclass.
        super(imageView2);
        this.context = context;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void setResource(Bitmap resource) {
        // The context's resources give the drawable the display density, so the bitmap is drawn at
        // the right size for the screen.
        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(this.context.getResources(), resource);
        Intrinsics.checkExpressionValueIsNotNull(circularBitmapDrawable, "RoundedBitmapDrawableFac\u2026text.resources, resource)");
        circularBitmapDrawable.setCircular(true);
        circularBitmapDrawable.setCornerRadius(this.cornerRadius);
        // view is the ImageView held by the superclass, and setting its drawable here is what
        // makes the image visible.
        view.setImageDrawable(circularBitmapDrawable);
    }
}
