// Stand-in for kotlin-reflect's Name as the obfuscated copy names it (oi3): i() makes an identifier.
package unnamed;

/**
 * Compares by identity, unlike kotlin-reflect's Name.
 */
public final class oi3 {
    private final String name;

    private oi3(String name) {
        this.name = name;
    }

    public static oi3 i(String name) {
        return new oi3(name);
    }

    @Override
    public String toString() {
        return name;
    }
}
