// Obfuscated library name (see README, "Obfuscated names"): io.reactivex.android.schedulers.AndroidSchedulers.
package e.a.k.b;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class a {
    private a() {
    }

    /** mainThread */
    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
