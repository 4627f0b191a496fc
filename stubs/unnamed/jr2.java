// Stand-in for kotlin-reflect's JavaClass as the copied fragments name it (jr2): a type only.
package unnamed;

public interface jr2 {
}
