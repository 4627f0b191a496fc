/*
 * A FunctionDescriptorBase subclass whose hooks do as little as possible: they add no non-declared
 * functions, pass method signatures through unchanged and supply no class-name source.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class FunctionScopeBase extends FunctionDescriptorBase {
    public FunctionScopeBase(DescriptorContext c) {
        super(c, null, 2, null);
    }

    @Override
    protected void computeNonDeclaredFunctions(NameIdentifier name, Collection<n34> result) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(result, "result");
    }

    @Override
    protected FunctionDescriptorBase.MethodResult resolveMethodSignature(
            MethodNode method, List<? extends TypeParameterNode> methodTypeParameters,
            TypeDescriptor returnType, List<? extends ValueParameterNode> valueParameters) {
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(methodTypeParameters, "methodTypeParameters");
        Intrinsics.checkNotNullParameter(returnType, "returnType");
        Intrinsics.checkNotNullParameter(valueParameters, "valueParameters");
        // The result is built straight from the inputs: the given return type, null in the second
        // slot, the parameters as passed, false and an empty list, with no change to the
        // signature.
        return new FunctionDescriptorBase.MethodResult(returnType, null, valueParameters, methodTypeParameters, false, CollectionsKt.emptyList());
    }

    @Override
    protected ClassNameSource getClassNames() {
        // Callers of getClassNames on this class get null and must handle it.
        return null;
    }
}
