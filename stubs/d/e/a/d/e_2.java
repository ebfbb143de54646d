// Obfuscated library name (see README, "Obfuscated names"): com.blankj.utilcode.util.ClipboardUtils.
package d.e.a.d;

import com.blankj.utilcode.util.ClipboardUtils;

public final class e_2 {
    private e_2() {
    }

    /** copyText */
    public static void a(CharSequence text) {
        ClipboardUtils.copyText(text);
    }
}
