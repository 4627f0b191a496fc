// Stand-in for javax.inject.Provider as the copied Dagger DelegateFactory names it (Supplier).
package unnamed;

public interface Supplier<T> {
    T get();
}
