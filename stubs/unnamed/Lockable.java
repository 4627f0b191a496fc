// Stand-in for kotlin-reflect's storage.SimpleLock as the copied DefaultSimpleLock names it (Lockable).
package unnamed;

public interface Lockable {
    void lock();

    void unlock();
}
