/*
 * Reports true when the descriptor's getGetter() returns null, and rejects a null receiver.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PropertyAccessorsKt {
    public static final boolean hasNoGetter(n34 propertyDescriptor) {
        Intrinsics.checkNotNullParameter(propertyDescriptor, "<this>");
        return propertyDescriptor.getGetter() == null;
    }
}
