/*
 * Groups an owner, an error, a value and a state in final public fields, each set once by the
 * constructor.
 */
package unnamed;

public final class SuspendResult {
    public final SuspendOwner owner;
    public final Throwable error;
    public final Object value;
    public final Object state;

    public SuspendResult(SuspendOwner owner, Throwable error, Object value, Object state) {
        this.owner = owner;
        this.error = error;
        this.value = value;
        this.state = state;
    }
}
