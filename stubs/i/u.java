// Obfuscated library name (see README, "Obfuscated names"): okhttp3.Interceptor, with its Chain as u.a; the
// real intercept(Chain) hands the chain on to a(u.a) wrapped as i.i0.g.g_2.
package i;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public interface u extends Interceptor {

    /** intercept */
    c0 a(a chain) throws IOException;

    @Override
    default Response intercept(Chain chain) throws IOException {
        return a(new i.i0.g.g_2(chain)).real;
    }

    /** Interceptor.Chain */
    interface a {
    }
}
