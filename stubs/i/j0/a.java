// Obfuscated library name (see README, "Obfuscated names"): okhttp3.logging.HttpLoggingInterceptor (final;
// wrapped), with its Level as a.a_2 and its Logger as a.b_2.
package i.j0;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public final class a implements Interceptor {
    private final HttpLoggingInterceptor real;

    public a(b_2 logger) {
        real = new HttpLoggingInterceptor(logger);
    }

    /** setLevel */
    public a a(a_2 level) {
        real.setLevel(HttpLoggingInterceptor.Level.valueOf(level.name()));
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return real.intercept(chain);
    }

    public enum a_2 {
        NONE, BASIC, HEADERS, BODY
    }

    public interface b_2 extends HttpLoggingInterceptor.Logger {
    }
}
