package unnamed;

public interface TypeTransformer {
    jj4 transformType(nt classId, jj4 computedType);

    // Returns the computed type unchanged.
    final class IdentityTransformer implements TypeTransformer {
        public static final IdentityTransformer INSTANCE = new IdentityTransformer();

        private IdentityTransformer() {
        }

        @Override
        public jj4 transformType(nt classId, jj4 computedType) {
            zp2.g(classId, "classId");
            zp2.g(computedType, "computedType");
            return computedType;
        }
    }
}
