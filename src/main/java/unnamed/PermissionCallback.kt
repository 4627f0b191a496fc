package unnamed

/** Result of the optimize screen's interstitial ([PermissionHelper.awaitPermission]): shown or not. */
interface PermissionCallback {
    fun onRefused()
    fun onGranted()
}
