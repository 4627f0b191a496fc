/*
 * Base callback whose onError does nothing, so a subclass overrides only what it uses.
 */
package unnamed;

/** Base of the screens' ad callbacks: override what you need; a failed load or show calls {@link #onError}. */
public class AdListenerAdapter {
    public void onError(String adType, String sdkType) {
    }
}
