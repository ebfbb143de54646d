// Obfuscated library name (see README, "Obfuscated names"): androidx.core.graphics.drawable.RoundedBitmapDrawable
// (real class name in the shrunk package; package-private constructor, so a Drawable wrapping the real one).
package c.h.f.l;

import android.graphics.drawable.DrawableWrapper;

public final class RoundedBitmapDrawable extends DrawableWrapper {
    private final androidx.core.graphics.drawable.RoundedBitmapDrawable real;

    RoundedBitmapDrawable(androidx.core.graphics.drawable.RoundedBitmapDrawable real) {
        super(real);
        this.real = real;
    }

    /** setCircular */
    public void a(boolean circular) {
        real.setCircular(circular);
    }

    public void setCornerRadius(float cornerRadius) {
        real.setCornerRadius(cornerRadius);
    }
}
