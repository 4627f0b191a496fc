/*
 * Keeps a weak reference to the activity that most recently resumed. Calling register with a
 * non-null application attaches LifecycleCallbacks. Of its hooks, only onActivityResumed does
 * anything: it passes the activity to setCurrentActivity. That call replaces the stored reference
 * on every resume.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.normelia.file.MyApplication

import java.lang.ref.WeakReference

object ActivityTracker {
    /**
     * Stays null until the first resume after register; being weak, it does not keep that activity
     * alive.
     */
    private var currentActivity: WeakReference<Activity>? = null

    @JvmStatic
    fun register(application: MyApplication?) {
        application?.registerActivityLifecycleCallbacks(LifecycleCallbacks())
    }

    class LifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityDestroyed(activity: Activity) {}

        override fun onActivitySaveInstanceState(
            activity: Activity,
            outState: Bundle
        ) {
        }

        override fun onActivityResumed(activity: Activity) {
            setCurrentActivity(WeakReference(activity))
        }
    }

    fun setCurrentActivity(reference: WeakReference<Activity>) {
        currentActivity = reference
    }
}
