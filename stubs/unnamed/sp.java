// Stand-in for kotlin-reflect's ClassId as the obfuscated copy names it (sp): a package and a class name.
package unnamed;

/**
 * Compares by identity, unlike kotlin-reflect's ClassId.
 */
public final class sp {
    private final hc2 packageFqName;
    private final oi3 className;

    public sp(hc2 packageFqName, oi3 className) {
        this.packageFqName = packageFqName;
        this.className = className;
    }

    @Override
    public String toString() {
        return packageFqName.toString().replace('.', '/') + "/" + className;
    }
}
