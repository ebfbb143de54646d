// Obfuscated library name (see README, "Obfuscated names"): io.reactivex.schedulers.Schedulers.
package e.a.r;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class a {
    private a() {
    }

    /** io */
    public static Scheduler b() {
        return Schedulers.io();
    }
}
