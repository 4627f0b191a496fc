/*
 * Declares a read-only view of a Kotlin class description: its kind, modality, visibility, source,
 * type constructor and default type, its constructors, companion object and sealed subclasses, and
 * the scopes that hold its members. Several methods carry @Override because the parent interfaces
 * already declare them. getCompanionObject and getOriginal return this same interface type.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;

public interface ClassDescriptorLike extends qt, au
{
    ConstructorDescriptor getPrimaryConstructor();

    boolean isCompanionObject();

    qe3 getMemberScope(final zz4 refiner);

    l54 getUnsubstitutedInnerClassesScope();

    qe3 getUnsubstitutedMemberScope();

    qe3 getStaticScope();

    boolean isData();

    boolean isFun();

    @Override
    w50 getSource();

    boolean isExpect();

    ClassKind getKind();

    @Override
    cd0 getVisibility();

    Collection<ConstructorDescriptor> getConstructors();

    qe3 getContainingScope();

    boolean isInline();

    ClassDescriptorLike getCompanionObject();

    ClassDescriptorLike getOriginal();

    @Override
    jj4 getTypeConstructor();

    @Override
    List<oz4> getDeclaredTypeParameters();

    @Override
    Modality getModality();

    sn2<jj4> getDefaultType();

    Collection<ClassDescriptorLike> getSealedSubclasses();
}
