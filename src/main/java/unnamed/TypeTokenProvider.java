/*
 * Returns mx.k applied to an anonymous ji2 subclass and ji2.class.
 */
package unnamed;

public class TypeTokenProvider {
    public static mx<?> createTypeToken() {
        return mx.k(new ji2() {
        }, ji2.class);
    }
}
