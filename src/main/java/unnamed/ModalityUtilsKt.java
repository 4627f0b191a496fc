/*
 * One static check: true only when the descriptor's modality is FINAL and its kind is not
 * ENUM_CLASS; a null argument throws from checkNotNullParameter.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;

public final class ModalityUtilsKt {
    public static final boolean isFinalNonEnumClass(ClassDescriptorLike classDescriptor) {
        Intrinsics.checkNotNullParameter(classDescriptor, "<this>");
        return classDescriptor.getModality() == Modality.FINAL && classDescriptor.getKind() != ClassKind.ENUM_CLASS;
    }
}
