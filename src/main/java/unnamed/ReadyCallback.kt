/*
 * A single call with no arguments, so the callback cannot tell which outcome occurred.
 */
package unnamed

/** The optimize screen's storage-permission flow is done (granted or not). */
interface ReadyCallback {
    fun onReady()
}
