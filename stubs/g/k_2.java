// Obfuscated library name (see README, "Obfuscated names"): kotlin.Unit (final; a singleton of this type).
package g;

public final class k_2 {
    /** INSTANCE */
    public static final k_2 a = new k_2();

    private k_2() {
    }

    @Override
    public String toString() {
        return kotlin.Unit.INSTANCE.toString();
    }
}
