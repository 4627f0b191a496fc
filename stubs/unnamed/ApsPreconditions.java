// Stand-in for an APS SDK internal that this package names (copied library code).
package unnamed;

public class ApsPreconditions {
    public static void checkNotNull(Object value) {
        if (value == null) throw new IllegalArgumentException("null argument");
    }
}
