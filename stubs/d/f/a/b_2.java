// Obfuscated library name (see README, "Obfuscated names"): com.bumptech.glide.Glide; with(Context) gives the
// real RequestManager wrapped as d.f.a.j.
package d.f.a;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class b_2 {
    private b_2() {
    }

    /** with */
    public static j e(Context context) {
        return new j(Glide.with(context));
    }
}
