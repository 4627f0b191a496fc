/*
 * An immutable link in a chain of TypeDescriptor entries, each pointing to an optional enclosing
 * parent. The type must be non-null, while a null parent ends the chain.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

final class TypeScope {
    private final TypeDescriptor type;
    private final TypeScope parent;

    public TypeScope(TypeDescriptor type, TypeScope parent) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.parent = parent;
    }

    public final TypeDescriptor getType() {
        return this.type;
    }

    public final TypeScope getParent() {
        return this.parent;
    }
}
