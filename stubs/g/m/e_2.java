// Obfuscated library name (see README, "Obfuscated names"): kotlin.collections.ArraysKt.
package g.m;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class e_2 {
    private e_2() {
    }

    /** toList */
    public static <T> List<T> c(T[] array) {
        return ArraysKt.toList(array);
    }
}
