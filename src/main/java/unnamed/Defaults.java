/*
 * Deprecated marker interface that exposes one shared default instance.
 */
package unnamed;

@Deprecated
public interface Defaults {
    Defaults DEFAULT = new EmptyImplementation();
}
