/*
 * Passes the optimize screen's ad calls to AdLoader, always with the one placement constant, so
 * loading, the loaded check and showing all use the same ad slot.
 */
package unnamed

import android.app.Activity
import android.view.ViewGroup

/** The optimize screen's ad slot ([AdLoader]): a native ad in the top container and an interstitial before the scan result. */
object OptimizeAdHelper {
    private const val PLACEMENT = AppContext.AD_PLACEMENT

    @JvmStatic
    fun loadNative(activity: Activity, container: ViewGroup) = AdLoader.loadNativeAd(activity, container, PLACEMENT, 4)

    @JvmStatic
    fun isLoaded(activity: Activity): Boolean = AdLoader.isLoaded(activity, PLACEMENT)

    @JvmStatic
    fun show(activity: Activity, callback: AdResultCallback) {
        // Turns AdLoader's two show events into AdResultCallback calls: onShow becomes onShown and
        // onFailed becomes onFailed. The base class handles each event first.
        AdLoader.show(activity, PLACEMENT, object : AdShowCallback() {
            override fun onShow(placement: String?, message: String?) {
                super.onShow(placement, message)
                callback.onShown()
            }

            override fun onFailed(placement: String?, error: String?) {
                super.onFailed(placement, error)
                callback.onFailed()
            }
        })
    }

    @JvmStatic
    fun load(activity: Activity) = AdLoader.load(activity, PLACEMENT)
}
