// Obfuscated library name (see README, "Obfuscated names"): kotlin.jvm.functions.Function1, whose invoke is
// named b(Object).
package g.q.a;

import kotlin.jvm.functions.Function1;

public interface b_2<P1, R> extends Function1<P1, R> {

    /** invoke */
    R b(P1 p1);

    @Override
    default R invoke(P1 p1) {
        return b(p1);
    }
}
