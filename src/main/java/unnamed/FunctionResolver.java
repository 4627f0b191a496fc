/*
 * Declares how extra functions and properties are added to a class descriptor: name lists are
 * queried first, then lookups by Name add matches into a collection the caller supplies. HOLDER
 * exposes one shared CompositeResolver, built from an empty list, as the default scope.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public interface FunctionResolver {

    ResolverHolder HOLDER = ResolverHolder.INSTANCE;

    /**
     * Appends into result instead of returning a new list, and the same holds for getFunctions and
     * getProperties.
     */
    void addFunctions(ClassDescriptorLike thisDescriptor, List<MemberDescriptor> result);

    List<Name> getFunctionNames(ClassDescriptorLike thisDescriptor);

    void getFunctions(ClassDescriptorLike thisDescriptor, Name name, Collection<kotlin.reflect.jvm.internal.impl.descriptors.d> result);

    List<Name> getPropertyNames(ClassDescriptorLike thisDescriptor);

    void getProperties(ClassDescriptorLike thisDescriptor, Name name, Collection<kotlin.reflect.jvm.internal.impl.descriptors.d> result);

    public final class ResolverHolder {

        static final ResolverHolder INSTANCE = new ResolverHolder();

        /**
         * Created once when the holder class loads, so every getDefaultScope call returns the same
         * instance.
         */
        private static final CompositeResolver defaultScope = new CompositeResolver(CollectionsKt.emptyList());

        private ResolverHolder() {
        }

        public final CompositeResolver getDefaultScope() {
            return defaultScope;
        }
    }

}
