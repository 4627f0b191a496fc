// Stand-in for the obfuscated class (ji2) that the copied TypeTokenProvider subclasses anonymously.
package unnamed;

public abstract class ji2 {
}
