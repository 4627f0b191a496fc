// Stand-in for the Kotlin stdlib's JVM createHashSet (SetsKt__SetsJVMKt, not public) as the copied SetsKt names it:
// a HashSet sized for the expected number of elements.
package unnamed;

import java.util.HashSet;
import java.util.Set;

final class SetsJvm {
    static <T> Set<T> createHashSet(int expectedSize) {
        return new HashSet<>(expectedSize < 3 ? expectedSize + 1 : (int) (expectedSize / 0.75F + 1.0F));
    }
}
