// Obfuscated library name (see README, "Obfuscated names"): kotlin.text.StringsKt (split$default).
package g.t;

import java.util.List;

public final class StringsKt {
    private StringsKt() {
    }

    /** split$default: mask 6 leaves ignoreCase and limit at their defaults (false, 0) */
    public static List<String> split(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask) {
        return kotlin.text.StringsKt.split(text, delimiters,
                (mask & 2) != 0 ? false : ignoreCase, (mask & 4) != 0 ? 0 : limit);
    }
}
