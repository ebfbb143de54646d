// Obfuscated library name (see README, "Obfuscated names"): androidx.core.graphics.drawable.RoundedBitmapDrawable
// (its constructor is package-private; so this is a Drawable wrapping the real one).
package c.h.f.l;

import android.graphics.drawable.DrawableWrapper;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

public final class c_2 extends DrawableWrapper {
    private final RoundedBitmapDrawable real;

    c_2(RoundedBitmapDrawable real) {
        super(real);
        this.real = real;
    }

    /** setCircular */
    public void a(boolean circular) {
        real.setCircular(circular);
    }

    /** setCornerRadius */
    public void a(float cornerRadius) {
        real.setCornerRadius(cornerRadius);
    }
}
