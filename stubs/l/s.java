// Obfuscated library name (see README, "Obfuscated names"): retrofit2.Retrofit (final; wrapped), with its Builder as s.b_2.
package l;

import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class s {
    private final Retrofit real;

    s(Retrofit real) {
        this.real = real;
    }

    /** create */
    public <T> T a(Class<T> service) {
        return real.create(service);
    }

    public static final class b_2 {
        private final Retrofit.Builder real = new Retrofit.Builder();

        /** baseUrl */
        public b_2 a(String baseUrl) {
            real.baseUrl(baseUrl);
            return this;
        }

        /** client */
        public b_2 a(OkHttpClient client) {
            real.client(client);
            return this;
        }

        /** addConverterFactory */
        public b_2 a(Converter.Factory factory) {
            real.addConverterFactory(factory);
            return this;
        }

        /** addCallAdapterFactory */
        public b_2 a(CallAdapter.Factory factory) {
            real.addCallAdapterFactory(factory);
            return this;
        }

        /** build */
        public s a() {
            return new s(real.build());
        }
    }
}
