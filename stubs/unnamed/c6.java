// Stand-in for kotlin-reflect's PlatformDependentDeclarationFilter as the copied fragments name it (c6): a type only.
package unnamed;

public interface c6 {
}
