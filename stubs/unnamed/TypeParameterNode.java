// Stand-in for kotlin-reflect's JavaTypeParameter as the copied fragments name it (TypeParameterNode): a type only.
package unnamed;

public interface TypeParameterNode {
}
