// Stand-in for kotlin-reflect's LazyJavaResolverContext as the copied fragments name it (DescriptorContext): a type only.
package unnamed;

public interface DescriptorContext {
}
