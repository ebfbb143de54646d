// Obfuscated library name (see README, "Obfuscated names"): androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
// (real class name in the shrunk package).
package c.h.f.l;

import android.content.res.Resources;
import android.graphics.Bitmap;

public final class RoundedBitmapDrawableFactory {
    private RoundedBitmapDrawableFactory() {
    }

    public static RoundedBitmapDrawable create(Resources res, Bitmap bitmap) {
        return new RoundedBitmapDrawable(
                androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.create(res, bitmap));
    }
}
