// Obfuscated library name (see README, "Obfuscated names"): com.google.gson.GsonBuilder (final; wrapped).
package d.i.b;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class g_2 {
    private final GsonBuilder real = new GsonBuilder();

    /** setLenient */
    public g_2 b() {
        real.setLenient();
        return this;
    }

    /** create */
    public Gson a() {
        return real.create();
    }
}
