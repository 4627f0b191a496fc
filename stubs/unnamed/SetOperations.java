// Stand-in for the Kotlin stdlib's set operations as the copied SetsKt names them: Kotlin's own.
package unnamed;

import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

final class SetOperations {
    static <T> Set<T> union(Set<T> set, Iterable<? extends T> other) {
        return CollectionsKt.union(set, other);
    }

    static <T> Set<T> subtract(Set<T> set, Iterable<? extends T> other) {
        return CollectionsKt.toMutableSet(CollectionsKt.subtract(set, other));
    }

    static <T> Set<T> minusElement(Set<T> set, T element) {
        return SetsKt.minus(set, element);
    }
}
