/*
 * Turns the bitmap given to c into a RoundedBitmapDrawable, sets it circular and then applies
 * cornerRadius, and passes it to b.setImageDrawable; view alone goes to the superclass
 * constructor.
 */
package com.welvilin.android.home.ui

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import d.f.a.r.h.e_2

class RoundedBitmapTarget3(receiver: ImageView, private val context: Context, private val cornerRadius: Float, view: ImageView) : e_2<Bitmap>(view) {
    override fun c(resource: Bitmap?) {
        // The context's resources supply the display density the drawable scales to.
        val circularBitmapDrawable:RoundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.resources, resource)
        circularBitmapDrawable.setCircular(true)
        circularBitmapDrawable.setCornerRadius(cornerRadius)
        b.setImageDrawable(circularBitmapDrawable)
    }
}
