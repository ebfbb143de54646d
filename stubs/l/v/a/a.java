// Obfuscated library name (see README, "Obfuscated names"): retrofit2.converter.gson.GsonConverterFactory.
package l.v.a;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

public final class a {
    private a() {
    }

    /** create */
    public static Converter.Factory b() {
        return GsonConverterFactory.create();
    }
}
