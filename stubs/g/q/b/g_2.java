// Obfuscated library name (see README, "Obfuscated names"): kotlin.jvm.internal.Lambda. Not a subclass of the
// real Lambda: its users extend it raw and also implement g.q.a.a<g.k_2> (a Function0), and javac refuses a
// class that inherits kotlin.Function both raw (through Lambda) and parameterized.
package g.q.b;

public abstract class g_2 {
    private final int arity;

    public g_2(int arity) {
        this.arity = arity;
    }

    /** getArity */
    public int getArity() {
        return arity;
    }
}
