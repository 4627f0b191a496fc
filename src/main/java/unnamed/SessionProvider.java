/*
 * Extends SessionBase with one accessor returning the current SessionState.
 */
package unnamed;

public interface SessionProvider extends SessionBase {

	public SessionState getSessionState();
}
