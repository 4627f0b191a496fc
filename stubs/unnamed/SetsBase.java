// Stand-in for the Kotlin stdlib's optimizeReadOnlySet (SetsKt__SetsKt, not public) as the copied SetsKt names it.
package unnamed;

import java.util.Set;

import kotlin.collections.SetsKt;

final class SetsBase {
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
