// Obfuscated library name (see README, "Obfuscated names"): kotlin.jvm.internal.Intrinsics.
package g.q.b;

import kotlin.jvm.internal.Intrinsics;

public final class f_2 {
    private f_2() {
    }

    /** checkParameterIsNotNull */
    public static void b(Object value, String name) {
        Intrinsics.checkParameterIsNotNull(value, name);
    }

    /** checkExpressionValueIsNotNull */
    public static void a(Object value, String expression) {
        Intrinsics.checkExpressionValueIsNotNull(value, expression);
    }

    /** areEqual */
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** throwNpe */
    public static void a() {
        Intrinsics.throwNpe();
    }

    /** throwUninitializedPropertyAccessException */
    public static void c(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
