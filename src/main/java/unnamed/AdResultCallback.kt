/*
 * Two argument-free outcomes; the caller learns only whether the interstitial appeared.
 */
package unnamed

/** Result of the optimize screen's interstitial ([OptimizeAdHelper.show]): shown or not. */
interface AdResultCallback {
    fun onFailed()
    fun onShown()
}
