package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A read-only {@code Set} view of the union of the values of a number of providers.
 * The set is built on the first read, and the providers are discarded after that.
 */
class LazyUnionSet<T> implements Provider<Set<T>> {
    
    /**
     * The values of all resolved providers.
     *
     * <p>{@code null} until the set is read for the first time.
     */
    private volatile Set<T> resolvedSet = null;
    
    /**
     * Providers whose values have not been added to {@code resolvedSet} yet.
     *
     * <p>{@code null} once the set has been built.
     */
    private volatile Set<Provider<T>> pendingProviders;
    
    /**
     * Constructs a union-set of the given providers; more can be added later.
     *
     * @param pendingSet a set of (un-resolved) providers
     */
    LazyUnionSet(Collection<Provider<T>> pendingSet) {
        pendingProviders = Collections.newSetFromMap(new ConcurrentHashMap<>());
        this.pendingProviders.addAll(pendingSet);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static LazyUnionSet<?> fromCollection(Collection<Provider<?>> pendingSet) {
        Set set = (Set) pendingSet;
        return new LazyUnionSet<>(set);
    }
    
    
    /**
     * Resolves the pending providers into the given set, drops them, and publishes the set.
     */
    private synchronized void resolvePending(Set<T> set) {
        for (Provider<T> targetProvider : pendingProviders) {
            set.add(targetProvider.get());
        }
        pendingProviders = null;
        resolvedSet = set;
    }
    
    /**
     * Builds the set on the first call and returns an unmodifiable view of it.
     */
    @Override
    public Set<T> get() {
        if (resolvedSet == null) {
            synchronized (this) {
                if (resolvedSet == null) {
                    resolvePending(Collections.newSetFromMap(new ConcurrentHashMap<>()));
                }
            }
        }
        return Collections.unmodifiableSet(resolvedSet);
    }
    
    synchronized void addProvider(Provider<T> p) {
        if (resolvedSet == null) {
            pendingProviders.add(p);
        } else {
            resolvedSet.add(p.get());
        }
    }
    
}
