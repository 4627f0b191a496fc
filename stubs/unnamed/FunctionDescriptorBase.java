// Stand-in for kotlin-reflect's LazyJavaScope as the copied LazyJavaStaticScope names it
// (FunctionDescriptorBase): the synthetic default-arguments constructor, the hooks a subclass overrides and
// the resolved method signature (MethodResult).
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The constructor ignores mainScope and mask, while kotlin-reflect's LazyJavaScope keeps
 * mainScope, and its default-arguments constructor takes it as null when the mask marks it
 * defaulted.
 */
public abstract class FunctionDescriptorBase {
    protected final DescriptorContext c;

    public FunctionDescriptorBase(DescriptorContext c, FunctionDescriptorBase mainScope, int mask,
                                  DefaultConstructorMarker marker) {
        this.c = c;
    }

    protected abstract void computeNonDeclaredFunctions(NameIdentifier name, Collection<n34> result);

    protected abstract MethodResult resolveMethodSignature(MethodNode method,
            List<? extends TypeParameterNode> methodTypeParameters, TypeDescriptor returnType,
            List<? extends ValueParameterNode> valueParameters);

    protected abstract ClassNameSource getClassNames();

    public static final class MethodResult {
        public final TypeDescriptor returnType;
        public final TypeDescriptor receiverType;
        public final List<? extends ValueParameterNode> valueParameters;
        public final List<? extends TypeParameterNode> typeParameters;
        public final boolean hasStableParameterNames;
        public final List<String> errors;

        public MethodResult(TypeDescriptor returnType, TypeDescriptor receiverType,
                            List<? extends ValueParameterNode> valueParameters,
                            List<? extends TypeParameterNode> typeParameters, boolean hasStableParameterNames,
                            List<String> errors) {
            this.returnType = returnType;
            this.receiverType = receiverType;
            this.valueParameters = valueParameters;
            this.typeParameters = typeParameters;
            this.hasStableParameterNames = hasStableParameterNames;
            this.errors = errors;
        }
    }
}
