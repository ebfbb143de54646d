package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public final class QuestImageTarget extends d.f.a.r.h.e_2<Bitmap> {
    private final Context context;
    private final float cornerRadius;

    @Override
    public void c(Bitmap resource) {
        c.h.f.l.c_2 circularBitmapDrawable = c.h.f.l.d_2.a(this.context.getResources(), resource);
        circularBitmapDrawable.a(true);
        circularBitmapDrawable.a(this.cornerRadius);
        this.b.setImageDrawable(circularBitmapDrawable);
    }

    public QuestImageTarget(ImageView view, Context context, float cornerRadius, ImageView targetView) {
        super(targetView);
        this.context = context;
        this.cornerRadius = cornerRadius;
    }
}
