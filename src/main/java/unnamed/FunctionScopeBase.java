package unnamed;

import java.util.Collection;
import java.util.List;

public abstract class FunctionScopeBase extends FunctionDescriptorBase {
    public FunctionScopeBase(DescriptorContext c) {
        super(c, null, 2, null);
    }

    @Override // unnamed.FunctionDescriptorBase
    protected void computeNonDeclaredFunctions(NameIdentifier name, Collection<n34> result) {
        zp2.g(name, "name");
        zp2.g(result, "result");
    }

    @Override // unnamed.FunctionDescriptorBase
    protected FunctionDescriptorBase.MethodResult resolveMethodSignature(
            MethodNode method, List<? extends TypeParameterNode> methodTypeParameters,
            TypeDescriptor returnType, List<? extends ValueParameterNode> valueParameters) {
        zp2.g(method, "method");
        zp2.g(methodTypeParameters, "methodTypeParameters");
        zp2.g(returnType, "returnType");
        zp2.g(valueParameters, "valueParameters");
        return new FunctionDescriptorBase.MethodResult(returnType, null, valueParameters, methodTypeParameters, false, av.i());
    }

    @Override // unnamed.FunctionDescriptorBase
    protected ClassNameSource getClassNames() {
        return null;
    }
}
