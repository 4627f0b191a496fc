// Stand-in for the Kotlin stdlib's set builders (SetsKt__SetsKt) as the copied SetsKt names them: Kotlin's own.
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.SetsKt;

final class SetsBase {
    static <T> Set<T> emptySet() {
        return SetsKt.emptySet();
    }

    @SafeVarargs
    static <T> LinkedHashSet<T> linkedSetOf(T... elements) {
        return SetsKt.linkedSetOf(elements);
    }

    @SafeVarargs
    static <T> Set<T> setOf(T... elements) {
        return SetsKt.setOf(elements);
    }

    @SafeVarargs
    static <T> Set<T> hashSetOf(T... elements) {
        return SetsKt.hashSetOf(elements);
    }

    // The stdlib's optimizeReadOnlySet: an empty or one-element set in its smallest form.
    static <T> Set<T> optimizeReadOnlySet(Set<T> set) {
        switch (set.size()) {
            case 0:
                return SetsKt.emptySet();
            case 1:
                return SetsKt.setOf(set.iterator().next());
            default:
                return set;
        }
    }
}
