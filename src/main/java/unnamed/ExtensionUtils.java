/*
 * Null-returning lookups for extensions on the protobuf-lite messages bundled with Kotlin, so
 * callers test for absence instead of handling a default value or an index error.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;

public final class ExtensionUtils {
    /**
     * hasExtension is checked first, so an unset singular extension gives null rather than
     * whatever getExtension returns for it.
     */
    public static final <M extends GeneratedMessageLite.ExtendableMessage<M>, T> T getSingleExtensionOrNull(GeneratedMessageLite.ExtendableMessage<M> extendableMessage, GeneratedMessageLite.d<M, T> extension) {
        Intrinsics.checkNotNullParameter(extendableMessage, "<this>");
        Intrinsics.checkNotNullParameter(extension, "extension");
        if (extendableMessage.hasExtension(extension)) {
            return extendableMessage.getExtension(extension);
        }
        return null;
    }

    public static final <M extends GeneratedMessageLite.ExtendableMessage<M>, T> T getRepeatedExtensionOrNull(GeneratedMessageLite.ExtendableMessage<M> extendableMessage, GeneratedMessageLite.d<M, List<T>> extension, int i) {
        Intrinsics.checkNotNullParameter(extendableMessage, "<this>");
        Intrinsics.checkNotNullParameter(extension, "extension");
        // Only the upper bound is checked: with a count of 3, index 3 or more gives null, but a
        // negative index still reaches getExtension.
        if (i < extendableMessage.getExtensionCount(extension)) {
            return extendableMessage.getExtension(extension, i);
        }
        return null;
    }
}
