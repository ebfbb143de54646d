/*
 * A Glide ImageViewTarget that wraps each loaded bitmap in a RoundedBitmapDrawable built with the
 * context's resources and the given corner radius, then shows it in the view passed as imageView.
 */
package com.welvilin.android.opendoor.ui

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

import com.bumptech.glide.request.target.ImageViewTarget

class RoundedAvatarTarget(
    receiver: ImageView,
    val context: Context,
    val cornerRadius: Float,
    imageView: ImageView
) : ImageViewTarget<Bitmap>(imageView) {
    public override fun setResource(resource: Bitmap?) {
        val circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.resources, resource)
        circularBitmapDrawable.setCircular(true) // 设置为圆形
        circularBitmapDrawable.setCornerRadius(cornerRadius) // 设置圆角
        // The drawable goes to the target's view, which is imageView, not receiver.
        view.setImageDrawable(circularBitmapDrawable)
    }
}
