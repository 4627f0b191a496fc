/*
 * getCallback is answered by getAdListener, so an implementation supplies just that per-adapter
 * listener.
 */
package unnamed;

/** The controller side of an adapter: per-adapter event listeners and the slot's load listener. */
public interface AdListenerSource extends AdProvider {
    AdEventListener getAdListener(AdAdapter ad);

    AdLoadListener getListener();

    boolean isSameAdId(String adType, String unitId);

    @Override
    default AdLoadCallback getCallback(AdAdapter adapter) {
        return getAdListener(adapter);
    }
}
