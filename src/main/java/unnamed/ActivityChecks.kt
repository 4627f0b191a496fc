package unnamed

import android.app.Activity

/** Whether an activity can still show things: not null, not finishing, not destroyed. */
object ActivityUtils {
    @JvmStatic
    fun isDestroyed(activity: Activity?): Boolean = activity == null || activity.isFinishing || activity.isDestroyed
}
