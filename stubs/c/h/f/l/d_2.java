// Obfuscated library name (see README, "Obfuscated names"): androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.
package c.h.f.l;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

public final class d_2 {
    private d_2() {
    }

    /** create */
    public static c_2 a(Resources res, Bitmap bitmap) {
        return new c_2(RoundedBitmapDrawableFactory.create(res, bitmap));
    }
}
