// Stand-in for an unidentified coroutine library's result owner as the copied fragments name it (SuspendOwner): a type only.
package unnamed;

public interface SuspendOwner {
}
