// Obfuscated library name (see README, "Obfuscated names"): kotlin.jvm.functions.Function0.
package g.q.a;

import kotlin.jvm.functions.Function0;

public interface a<R> extends Function0<R> {
}
