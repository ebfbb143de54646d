/*
 * Wraps each delivered Bitmap in a RoundedBitmapDrawable with the given corner radius and calls
 * setImageDrawable on the inherited field b. QuestAdapter uses it for the bundled default quest
 * background.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

public final class QuestDefaultImageTarget extends d.f.a.r.h.e_2<Bitmap> {
    private final Context context;
    private final float cornerRadius;

    @Override
    public void c(Bitmap resource) {
        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(this.context.getResources(), resource);
        circularBitmapDrawable.setCircular(true);
        // This call runs after setCircular. In RoundedBitmapDrawable it clears the circular flag,
        // so the drawable ends with rounded corners of cornerRadius pixels rather than as a
        // circle.
        circularBitmapDrawable.setCornerRadius(this.cornerRadius);
        this.b.setImageDrawable(circularBitmapDrawable);
    }

    public QuestDefaultImageTarget(ImageView view, Context context, float cornerRadius, ImageView targetView) {
        super(targetView);
        this.context = context;
        this.cornerRadius = cornerRadius;
    }
}
