package unnamed

import android.app.Activity
import android.content.Context

/**
 * Screen actions (a page shown, an action on it, leaving it) recorded as events through [EventTracker2].
 * The ad calls of this object belong to the ad facades.
 */
object ActionLogger {

    fun log(activity: Activity, event: String) {
        EventTracker2.logEventWithValue(activity, event, activity.javaClass.simpleName)
    }

    fun log(context: Context?, event: String, value: Any?) {
        EventTracker2.logEventWithValue(context, event, value?.toString())
    }

    fun onEvent(context: Context?, event: String, value: Any?) {
        log(context, event, value)
    }

    fun report(activity: Activity, event: String) {
        log(activity, event)
    }

    fun dispatch(activity: Activity, event: String) {
        log(activity, event)
    }

    fun track(context: Context, event: String) {
        EventTracker2.logEvent(context, event)
    }

    fun logPageShow(activity: Activity, page: String) {
        EventTracker2.logPageView(activity, page)
    }

    fun logPageAction(activity: Activity, action: String) {
        log(activity, action)
    }
}
