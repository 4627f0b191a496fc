// Stand-in for Dagger's internal Factory as the copied DelegateFactory names it (Provider2): a Supplier.
package unnamed;

public interface Provider2<T> extends Supplier<T> {
}
