/*
 * Both hooks are empty, so a subclass overrides only the outcome it cares about.
 */
package unnamed;

/** Callback of showing a loaded interstitial: shown, or failed (nothing loaded, or the show failed). */
public class AdShowCallback {
    public void onShow(String placement, String message) {
    }

    public void onFailed(String placement, String error) {
    }
}
