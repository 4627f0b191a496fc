/*
 * Declares lookups that supply extra function names, functions, constructors and nested-class
 * entries for a class descriptor, plus a singleton implementation that supplies none.
 * EmptyClassMemberProvider checks each argument with Intrinsics.checkNotNullParameter, which
 * throws on null, and otherwise returns an empty list from every method. Callers can therefore use
 * it wherever no extra members exist.
 */
package unnamed;

import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Provides additional members of a class.
 */
public interface ClassMemberProvider {

    /**
     * Returns the function names of the given class.
     */
    Collection<Name> getFunctionNames(ClassDescriptorLike classDescriptor);

    /**
     * Returns the functions of the given class with the given name.
     */
    Collection<kotlin.reflect.jvm.internal.impl.descriptors.d> getContributedFunctions(Name name, ClassDescriptorLike classDescriptor);

    /**
     * Returns the constructors of the given class.
     */
    Collection<ConstructorDescriptor> getConstructors(ClassDescriptorLike classDescriptor);
    
    /**
     * Returns TypeDescriptor entries for the given class; the empty provider below returns none.
     */
    Collection<TypeDescriptor> getNestedClassNames(ClassDescriptorLike classDescriptor);
    
    /**
     * Provides no members at all.
     */
    final class EmptyClassMemberProvider implements ClassMemberProvider{
        
        /**
         * Shared single instance; the private constructor below prevents any others.
         */
        public final static EmptyClassMemberProvider INSTANCE = new EmptyClassMemberProvider();
    
        private EmptyClassMemberProvider(){}
        
        
        @Override
        public Collection<Name> getFunctionNames(ClassDescriptorLike classDescriptor) {
            // The string passed is the parameter name reported in the exception when the argument
            // is null.
            Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
            return CollectionsKt.emptyList();
        }
    
        @Override
        public Collection<kotlin.reflect.jvm.internal.impl.descriptors.d> getContributedFunctions(Name name, ClassDescriptorLike classDescriptor) {
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
            return CollectionsKt.emptyList();
        }
    
        @Override
        public Collection<ConstructorDescriptor> getConstructors(ClassDescriptorLike classDescriptor) {
            Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
            return CollectionsKt.emptyList();
        }
    
        @Override
        public Collection<TypeDescriptor> getNestedClassNames(ClassDescriptorLike classDescriptor) {
            Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
            return CollectionsKt.emptyList();
        }
        
    }
}
