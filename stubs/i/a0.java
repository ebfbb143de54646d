// Obfuscated library name (see README, "Obfuscated names"): okhttp3.Request (final; wrapped), with its Builder as a0.a.
package i;

import okhttp3.Request;
import okhttp3.RequestBody;

public final class a0 {
    public final Request real;

    public a0(Request real) {
        this.real = real;
    }

    /** newBuilder */
    public a f() {
        return new a(real.newBuilder());
    }

    /** method */
    public String e() {
        return real.method();
    }

    /** body */
    public RequestBody a() {
        return real.body();
    }

    public static final class a {
        private final Request.Builder real;

        a(Request.Builder real) {
            this.real = real;
        }

        /** header */
        public a a(String name, String value) {
            real.header(name, value);
            return this;
        }

        /** method */
        public a a(String method, RequestBody body) {
            real.method(method, body);
            return this;
        }

        /** build */
        public a0 a() {
            return new a0(real.build());
        }
    }
}
