// Stand-in for kotlin-reflect's JavaValueParameter as the copied fragments name it (ValueParameterNode): a type only.
package unnamed;

public interface ValueParameterNode {
}
