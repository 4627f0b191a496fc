// Stand-in for kotlin-reflect's FqName as the obfuscated copy names it (hc2): a dotted name; b is the root.
package unnamed;

/**
 * Compares by identity, unlike kotlin-reflect's FqName.
 */
public final class hc2 {
    public static final hc2 b = new hc2("");

    private final String fqName;

    public hc2(String fqName) {
        this.fqName = fqName;
    }

    @Override
    public String toString() {
        return fqName;
    }
}
