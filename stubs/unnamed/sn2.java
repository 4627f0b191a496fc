// Stand-in for the wrapper kotlin-reflect's getDefaultType returns as the copied fragments name it (sn2): a type only.
package unnamed;

public interface sn2<T> {
}
