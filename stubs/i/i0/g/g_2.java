// Obfuscated library name (see README, "Obfuscated names"): okhttp3.internal.http.RealInterceptorChain, as the
// chain an i.u interceptor is given (wraps the real chain).
package i.i0.g;

import java.io.IOException;

import i.a0;
import i.c0;
import i.u;
import okhttp3.Interceptor;

public final class g_2 implements u.a {
    private final Interceptor.Chain real;

    public g_2(Interceptor.Chain real) {
        this.real = real;
    }

    /** request */
    public a0 g() {
        return new a0(real.request());
    }

    /** proceed */
    public c0 a(a0 request) throws IOException {
        return new c0(real.proceed(request.real));
    }
}
