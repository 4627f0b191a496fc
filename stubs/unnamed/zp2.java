// Stand-in for kotlin.jvm.internal.Intrinsics as the obfuscated kotlin-reflect copy names it (zp2):
// g checkNotNullParameter, f checkNotNullExpressionValue; Kotlin's own.
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class zp2 {
    public static void g(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void f(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
