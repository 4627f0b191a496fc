// Stand-in for an unidentified library's session interface as the copied fragments name it (SessionBase): a type only.
package unnamed;

public interface SessionBase {
}
