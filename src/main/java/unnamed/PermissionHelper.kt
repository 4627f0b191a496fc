package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity

/**
 * Two helpers under one name. For the app-clean screen it is the storage permission
 * ([StoragePermissionHelper]); for the optimize screen it is its ad slot ([AdLoader2]): a native ad
 * in the top container and an interstitial before the scan result.
 */
object PermissionHelper {
    private const val PLACEMENT = AppContext.AD_PLACEMENT

    @JvmStatic
    fun hasPermission(context: android.content.Context): Boolean = StoragePermissionHelper.hasStoragePermission(context)

    @JvmStatic
    fun requestPermission(activity: FragmentActivity, callback: Callback) {
        StoragePermissionHelper.requestStoragePermission(activity, object : StoragePermissionHelper.ResultCallback() {
            override fun onResult(isGranted: Boolean) {
                super.onResult(isGranted)
                callback.onResult(isGranted)
            }
        })
    }

    /** The settings page of the storage permission (request code 257) came back. */
    @JvmStatic
    fun onPermissionResult() = StoragePermissionHelper.cancelPendingCheck()

    open class Callback {
        open fun onResult(isSuccess: Boolean) {}
    }

    @JvmStatic
    fun attach(activity: Activity, container: View) = AdLoader2.loadNativeAd(activity, container as ViewGroup, PLACEMENT, 4)

    @JvmStatic
    fun hasAccess(activity: Activity): Boolean = AdLoader2.isLoaded(activity, PLACEMENT)

    @JvmStatic
    fun awaitPermission(activity: Activity, callback: PermissionCallback) {
        AdLoader2.show(activity, PLACEMENT, object : AdShowCallback() {
            override fun onShow(placement: String?, message: String?) {
                super.onShow(placement, message)
                callback.onGranted()
            }

            override fun onFailed(placement: String?, error: String?) {
                super.onFailed(placement, error)
                callback.onRefused()
            }
        })
    }

    @JvmStatic
    fun requestPermission(activity: Activity) = AdLoader2.load(activity, PLACEMENT)
}
