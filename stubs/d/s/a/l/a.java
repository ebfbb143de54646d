// Obfuscated name of Matisse's ImageEngine (com.zhihu.matisse.engine.ImageEngine): the shrunk method names that
// app/base/util/ImageLoaderImpl implements, bridged to the stand-in interface's real ones.
package d.s.a.l;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.zhihu.matisse.engine.ImageEngine;

public interface a extends ImageEngine {
    /** loadThumbnail */
    void a(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    /** loadGifThumbnail */
    void b(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    /** loadImage */
    void b(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    /** loadGifImage */
    void a(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    @Override
    default void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        a(context, resize, placeholder, imageView, uri);
    }

    @Override
    default void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        b(context, resize, placeholder, imageView, uri);
    }

    @Override
    default void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        b(context, resizeX, resizeY, imageView, uri);
    }

    @Override
    default void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        a(context, resizeX, resizeY, imageView, uri);
    }

    @Override
    default boolean supportAnimatedGif() {
        return false;
    }
}
