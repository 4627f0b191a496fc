// Stand-in for kotlin-reflect's CompositeSyntheticJavaPartsProvider as the copied FunctionResolver names it:
// the resolvers it combines.
package unnamed;

import java.util.List;

public final class CompositeResolver {
    private final List<FunctionResolver> inner;

    public CompositeResolver(List<FunctionResolver> inner) {
        this.inner = inner;
    }
}
