// Obfuscated library name (see README, "Obfuscated names"): com.blankj.utilcode.util.NetworkUtils.
package d.e.a.d;

import com.blankj.utilcode.util.NetworkUtils;

public final class k_2 {
    private k_2() {
    }

    /** isConnected */
    public static boolean b() {
        return NetworkUtils.isConnected();
    }
}
