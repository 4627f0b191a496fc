// Stand-in for the Provider of the copied Firebase-components LazySet (Provider): a Supplier.
package unnamed;

public interface Provider<T> extends Supplier<T> {
}
