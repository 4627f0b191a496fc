// Kotlin's Function1 under the name the copied CancellableSimpleLock uses (UnaryFunction).
package unnamed;

import kotlin.jvm.functions.Function1;

public interface UnaryFunction<P, R> extends Function1<P, R> {
}
