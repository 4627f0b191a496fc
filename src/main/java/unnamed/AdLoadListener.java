/*
 * Only onError must be implemented; the load, show, click and close hooks default to doing
 * nothing.
 */
package unnamed;

/** What one ad slot ({@link AdSlot}) tells its owner. */
public interface AdLoadListener {
    void onError(String adId, String message);

    default void onLoaded(String adId) {
    }

    default void onShown(String adId, String network) {
    }

    default void onClicked(String adId, String network) {
    }

    default void onClosed(String adId) {
    }
}
