// Obfuscated library name (see README, "Obfuscated names"): okhttp3.OkHttpClient, here only the holder of its
// Builder (x.b_2), which wraps the real (final) OkHttpClient.Builder.
package i;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class x {
    private x() {
    }

    public static final class b_2 {
        private final OkHttpClient.Builder real = new OkHttpClient.Builder();

        /** addInterceptor */
        public b_2 a(Interceptor interceptor) {
            real.addInterceptor(interceptor);
            return this;
        }

        /** connectTimeout */
        public b_2 a(long timeout, TimeUnit unit) {
            real.connectTimeout(timeout, unit);
            return this;
        }

        /** readTimeout */
        public b_2 b(long timeout, TimeUnit unit) {
            real.readTimeout(timeout, unit);
            return this;
        }

        /** writeTimeout */
        public b_2 c(long timeout, TimeUnit unit) {
            real.writeTimeout(timeout, unit);
            return this;
        }

        /** retryOnConnectionFailure */
        public b_2 a(boolean retry) {
            real.retryOnConnectionFailure(retry);
            return this;
        }

        /** build */
        public OkHttpClient a() {
            return real.build();
        }
    }
}
