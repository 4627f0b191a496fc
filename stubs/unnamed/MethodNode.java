// Stand-in for kotlin-reflect's JavaMethod as the copied fragments name it (MethodNode): a type only.
package unnamed;

public interface MethodNode {
}
