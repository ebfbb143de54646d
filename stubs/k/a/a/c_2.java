// Obfuscated library name (see README, "Obfuscated names"): org.greenrobot.eventbus.EventBus (getDefault() gives
// the real bus, so this wraps it).
package k.a.a;

import org.greenrobot.eventbus.EventBus;

public final class c_2 {
    private static final c_2 DEFAULT = new c_2();

    private c_2() {
    }

    /** getDefault */
    public static c_2 d() {
        return DEFAULT;
    }

    /** isRegistered */
    public boolean a(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }

    /** post */
    public void b(Object event) {
        EventBus.getDefault().post(event);
    }

    /** register */
    public void c(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    /** unregister */
    public void d(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
