/*
 * Defines a hook that maps a class id and its computed type to the type to use; the nested
 * singleton returns the computed type unchanged.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public interface TypeTransformer {
    jj4 transformType(nt classId, jj4 computedType);

    // Returns the computed type unchanged.
    final class IdentityTransformer implements TypeTransformer {
        public static final IdentityTransformer INSTANCE = new IdentityTransformer();

        private IdentityTransformer() {
        }

        @Override
        public jj4 transformType(nt classId, jj4 computedType) {
            // Both checks throw if either argument is null.
            Intrinsics.checkNotNullParameter(classId, "classId");
            Intrinsics.checkNotNullParameter(computedType, "computedType");
            return computedType;
        }
    }
}
