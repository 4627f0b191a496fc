// Stand-in for the Kotlin stdlib's JVM set helpers (SetsKt__SetsJVMKt) as the copied SetsKt names them:
// Kotlin's own (written in Java: Kotlin code of this package would reach the copy's same-named functions).
package unnamed;

import java.util.HashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

final class SetsJvm {
    static <T> Set<T> createHashSet(int expectedSize) {
        return new HashSet<>(expectedSize < 3 ? expectedSize + 1 : (int) (expectedSize / 0.75F + 1.0F));
    }

    static <T> Set<T> setOf(T element) {
        return SetsKt.setOf(element);
    }

    static <T> Set<T> toSet(Set<T> set) {
        return CollectionsKt.toSet(set);
    }
}
