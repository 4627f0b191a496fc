/*
 * A single private instance, reached through get, passes the optimize screen's calls to the
 * permission, ATT, ad and analytics helpers. The base activity's onCreate callback stores the
 * application context that preload needs, and before that call preload loads nothing. Pressing
 * Back during a clean goes through the callbacks to an exit dialog.
 */
package unnamed

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.normelia.file.utils.ATTUtil

/**
 * The hooks of the optimize screen into the app: storage permission ([StoragePermissionHelper]),
 * the ATT switch ([ATTUtil]), its ad slot ([AdLoader], [ActionLogger]) and analytics ([AppEventTracker]).
 */
class AppContext private constructor() {
    private var appContext: Context? = null

    /** The app sells nothing: there is no VIP state. */
    fun isVip(): Boolean = false

    fun requestAccess(activity: Activity, callback: ReadyCallback) {
        // The activity must be a FragmentActivity, or this cast throws.
        StoragePermissionHelper.requestStoragePermission(activity as FragmentActivity, object : StoragePermissionHelper.ResultCallback() {
            override fun onResult(isGranted: Boolean) {
                super.onResult(isGranted)
                // The callback fires whether or not access was granted, and the result is not
                // passed on.
                callback.onReady()
            }
        })
    }

    fun canContinue(): Boolean = ATTUtil.isAttOpened()

    fun reportCleaned(activity: Activity, sizeText: String) = AppEventTracker.trackEventWithValue(EVENT_CLEANED, sizeText)

    fun shouldShowAd(): Boolean = ConfigFlags.isEnabled(AD_PLACEMENT)

    /** The storage settings page (request code 257) came back. */
    fun handleResult(requestCode: Int) {
        // Only this code cancels the pending check; any other request code does nothing.
        if (requestCode == 257) StoragePermissionHelper.cancelPendingCheck()
    }

    fun preload() {
        appContext?.let { AdLoader.load(it, AD_PLACEMENT) }
    }

    fun showBanner(activity: Activity) = AdLoader.load(activity, AD_PLACEMENT)

    fun reportEvent(name: String) = AppEventTracker.track(name)

    /** What the optimize base activity calls: its creation, and Back while a clean runs. */
    interface Callbacks {
        fun onCreate(context: Context)
        fun onBackPressed(activity: Activity)
    }

    class AdMgr {
        fun showAd(activity: Activity?, placement: String) {
            // The placement is appended to AD_PLACEMENT, so "_home" logs "optimize_home"; a null
            // activity logs nothing.
            if (activity != null) ActionLogger.log(activity, AD_PLACEMENT + placement)
        }
    }

    companion object {
        const val AD_PLACEMENT = "optimize"
        private const val EVENT_CLEANED = "optimize_cleaned"
        private const val EXIT_TAG = "optimize_exit"
        /**
         * The private constructor makes this the only instance.
         */
        private val instance = AppContext()
        private val adMgr = AdMgr()
        private val callbacks = object : Callbacks {
            override fun onCreate(context: Context) {
                instance.appContext = context.applicationContext
            }

            /** Back during the clean asks before leaving. */
            override fun onBackPressed(activity: Activity) {
                if (activity is FragmentActivity) {
                    // The activity finishes only when ExitDialog runs its lambda. An activity that
                    // is not a FragmentActivity gets no dialog here.
                    ExitDialog { activity.finish() }.show(activity.supportFragmentManager, EXIT_TAG)
                }
            }
        }

        @JvmStatic
        fun get(): AppContext = instance

        /**
         * Both accessors are declared nullable, yet they always return the objects created in this
         * companion.
         */
        @JvmStatic
        fun getCallbacks(): Callbacks? = callbacks

        @JvmStatic
        fun adManager(): AdMgr? = adMgr
    }
}
