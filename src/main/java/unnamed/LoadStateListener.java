/*
 * Only onLoaded must be implemented; onPaused is a no-op unless overridden.
 */
package unnamed;

/** The app list's loading state: the list is there (onLoaded) or loading paused. */
public interface LoadStateListener {
    void onLoaded();

    default void onPaused() {
    }
}
