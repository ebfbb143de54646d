/*
 * Wraps each delivered Bitmap in a RoundedBitmapDrawable built with the context's resources and
 * passes it to setImageDrawable on the inherited b. PreferredProductAdapter creates one for each
 * bind where an item's own picture URL is non-empty, with a radius of 4.0.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import d.f.a.r.h.e_2;

public final class PreferredPicImageTarget extends e_2<Bitmap> {
    public final Context context;
    public final float cornerRadius;

    @Override
    public void c(Bitmap resource) {
        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(this.context.getResources(), resource);
        circularBitmapDrawable.setCircular(true);
        // The corner radius is applied after setCircular, so it is the last shape setting made
        // before the drawable is handed on.
        circularBitmapDrawable.setCornerRadius(this.cornerRadius);
        this.b.setImageDrawable(circularBitmapDrawable);
    }

    /**
     * Only view reaches the superclass. Callers pass the row's image view as both imageView and
     * view.
     */
    public PreferredPicImageTarget(ImageView imageView, Context context, float cornerRadius, ImageView view) {
        super(view);
        this.context = context;
        this.cornerRadius = cornerRadius;
    }
}
