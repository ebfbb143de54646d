// Obfuscated library name (see README, "Obfuscated names"): com.bumptech.glide.RequestManager (its shrunk name
// never appears in the code; this is the type d.f.a.b_2.e(Context) returns), wrapping the real one.
package d.f.a;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;

public final class j {
    private final RequestManager real;

    j(RequestManager real) {
        this.real = real;
    }

    /** asBitmap */
    public i_2<Bitmap> e() {
        return new i_2<>(real.asBitmap());
    }

    /** load */
    public i_2<Drawable> a(Object model) {
        return new i_2<>(real.load(model));
    }
}
