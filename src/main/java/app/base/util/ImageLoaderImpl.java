/*
 * Implements Matisse's ImageEngine with Glide, loading picker thumbnails and full images as
 * bitmaps and animated images as GIFs. Each loader builds RequestOptions, starts a Glide request
 * from the context, applies the options and sends the result into the given ImageView. Thumbnails
 * are square, cropped to width by width with the supplied drawable as placeholder. Full images use
 * HIGH priority and are center-cropped to the requested width and height. A null context or view
 * makes these methods throw NullPointerException before anything is loaded into the view.
 */
package app.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * 通过Glide加载图片
 */
public final class ImageLoaderImpl implements ImageEngine {
    @Override
    public void loadThumbnail(Context context, int width, Drawable drawable,
                                  ImageView imageView, Uri data) {
        // The option methods return the base options type, so each result is cast back to
        // RequestOptions to keep chaining.
        RequestOptions requestOptions  = new RequestOptions( );
        requestOptions = (RequestOptions)((RequestOptions)requestOptions
                .placeholder(drawable)).override(width, width);
        requestOptions = (RequestOptions)requestOptions
                .centerCrop();

        // With a view present, a plain bitmap load without the options is sent first; a null data
        // Uri throws NullPointerException here.
        if (imageView != null) {
            if (context == null) {
              throw new NullPointerException();
            }
            if (data == null) {
              throw new NullPointerException();
            }
            Uri loadUri = data;
            Context loadContext = context;
            ImageView targetView = imageView;
            RequestBuilder<Bitmap> requestBuilder;
              requestBuilder =
                      Glide.with(loadContext).asBitmap();
              requestBuilder.load(loadUri);
              // The request below targets the same view, and Glide clears a view's earlier request
              // when a new one is started into it, so the optioned request is the one that
              // completes.
              requestBuilder.into(targetView);

        }
        if (context == null) {
          throw new NullPointerException();
        }
        RequestBuilder<Bitmap> requestBuilder;
    requestBuilder = Glide.with(context).asBitmap();
        requestBuilder.load(data);
        RequestBuilder configured = requestBuilder.apply(requestOptions);
        // A null imageView reaches this point with nothing loaded and throws here.
        if (imageView == null) {
          throw new NullPointerException();
        }
    configured.into(imageView);
    }

    @Override
    public void loadGifThumbnail(Context context, int size, Drawable drawable,
                                   ImageView imageView, Uri data) {
    }

    @Override
    public void loadImage(Context context, int width, int height, ImageView
            imageView, Uri data) {
        // HIGH priority puts this full-size load ahead of normal-priority thumbnail requests in
        // Glide's queue; override(width, height) decodes at that size instead of the source size.
        RequestOptions requestOptions = new RequestOptions( );
        requestOptions = (RequestOptions)((RequestOptions)requestOptions
                .priority(Priority.HIGH)).override(width, height);
        requestOptions = (RequestOptions)requestOptions
                .centerCrop();
    if (context == null) {
      throw new NullPointerException();
    }
    RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
        requestBuilder.load(data);
        RequestBuilder configured = requestBuilder.apply(requestOptions);
        if (imageView == null) {
          throw new NullPointerException();
        }
    configured.into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int width, int height, ImageView
                                     imageView, Uri data) {
        // Same options as loadImage, but the request is built with asGif so the view receives an
        // animated GifDrawable.
        RequestOptions requestOptions = new RequestOptions( );
        requestOptions = (RequestOptions)((RequestOptions)requestOptions
                .priority(Priority.HIGH)).override(width, height);
        requestOptions = (RequestOptions)requestOptions
                .centerCrop();
    if (context == null) {
      throw new NullPointerException();
    }
    RequestBuilder<GifDrawable> requestBuilder =  Glide.with(context).asGif();
        requestBuilder.load(data);
        RequestBuilder configured = requestBuilder.apply(requestOptions);
        if (imageView == null) {
          throw new NullPointerException();
        }
    configured.into(imageView);
    }
}
