// Stand-in for kotlin-reflect's StandardNames as the obfuscated copy names it (yl4): m is the "kotlin" package.
package unnamed;

public final class yl4 {
    public static final hc2 m = new hc2("kotlin");
}
