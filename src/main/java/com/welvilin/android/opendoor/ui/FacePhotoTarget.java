package com.welvilin.android.opendoor.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import c.h.f.l.c_2;
import c.h.f.l.d_2;

import d.f.a.r.h.e_2;

/* Shows the loaded bitmap with rounded corners in the target view. */
public final class FacePhotoTarget extends e_2<Bitmap> {
    public final Context context;
    public final float cornerRadius;

    public FacePhotoTarget(ImageView imageView, Context context, float cornerRadius, ImageView view) {
        super(view);
        this.context = context;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void c(Bitmap resource) {
        c_2 circularBitmapDrawable = d_2.a(this.context.getResources(), resource);
        circularBitmapDrawable.a(true);
        circularBitmapDrawable.a(this.cornerRadius);
        this.b.setImageDrawable(circularBitmapDrawable);
    }
}
