// Obfuscated library name (see README, "Obfuscated names"): okhttp3.Response (final; wrapped).
package i;

import okhttp3.Response;

public final class c0 {
    public final Response real;

    public c0(Response real) {
        this.real = real;
    }
}
