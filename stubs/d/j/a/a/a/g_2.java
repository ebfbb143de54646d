// Obfuscated library name (see README, "Obfuscated names"):
// com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.
package d.j.a.a.a;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.CallAdapter;

public final class g_2 {
    private g_2() {
    }

    /** create */
    public static CallAdapter.Factory a() {
        return RxJava2CallAdapterFactory.create();
    }
}
