package app.adapter2;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import c.h.f.l.c_2;
import c.h.f.l.d_2;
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
        c_2 roundedDrawable = d_2.a(context.getResources(), resource);
        roundedDrawable.a(true);
        roundedDrawable.a(cornerRadius);
        b.setImageDrawable(roundedDrawable);
    }
}
