// Obfuscated library name (see README, "Obfuscated names"): kotlin.jvm.internal.DefaultConstructorMarker
// (final; only ever passed as null).
package g.q.b;

public final class d_2 {
    private d_2() {
    }
}
