// Stand-in for an unidentified library's session state as the copied fragments name it (SessionState): a type only.
package unnamed;

public interface SessionState {
}
