// Stand-in for kotlin.ranges' coerceAtLeast as the copied GrowableAtomicArray names it.
package unnamed;

final class RangeUtils {
    static int coerceAtLeast(int value, int minimumValue) {
        return Math.max(value, minimumValue);
    }
}
