// Obfuscated library name (see README, "Obfuscated names"): androidx.core.content.ContextCompat.
package c.h.e;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class b_2 {
    private b_2() {
    }

    /** getColor */
    public static int a(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
