/*
 * Kotlin object that forwards screen events to AppEventTracker and ad calls to AdLoader or
 * AdManager. The event methods differ only in the value they attach: the activity's simple class
 * name, the value's toString, or none. request wraps AdLoader.show in its own callback that
 * remembers whether the ad was shown. The ResultCallback therefore hears granted only after a
 * shown ad closes, and denied on an error.
 */
package unnamed

import android.app.Activity
import android.content.Context

/**
 * Screen actions (a page shown, an action on it, leaving it) recorded as events through [AppEventTracker].
 * The ad calls of this object belong to the ad facades.
 */
object ActionLogger {

    /** The object itself, as the Java screens name it (`ActionLogger.instance`). */
    @JvmField
    val instance: ActionLogger = this

    fun log(activity: Activity, event: String) {
        // The activity's simple class name, such as "MainActivity", is sent as the event's value.
        AppEventTracker.logEventWithValue(activity, event, activity.javaClass.simpleName)
    }

    fun log(context: Context?, event: String, value: Any?) {
        // A null value is passed on as null rather than as the text "null".
        AppEventTracker.logEventWithValue(context, event, value?.toString())
    }

    fun onEvent(context: Context?, event: String, value: Any?) {
        log(context, event, value)
    }

    fun report(activity: Activity, event: String) {
        log(activity, event)
    }

    /** The app goes to the background on a screen: the interstitial of [placement] is loaded for its return. */
    fun dispatch(activity: Activity, placement: String) {
        AdLoader.load(activity, placement)
    }

    fun track(context: Context, event: String) {
        AppEventTracker.logEvent(context, event)
    }

    fun logPageShow(activity: Activity, page: String) {
        AppEventTracker.logPageView(activity, page)
    }

    fun logPageAction(activity: Activity, action: String) {
        log(activity, action)
    }

    // Ad calls (over AdLoader/AdManager): an ad that does not fill ends in the callback's onError,
    // and an ad whose show started and then failed also in onAdClosed, so the screen goes on.

    fun loadInterstitial(activity: Activity, placement: String, callback: AdCallback?) {
        AdLoader.load(activity, placement, callback)
    }

    fun showInterstitial(activity: Activity, placement: String, callback: AdCallback?) {
        AdLoader.show(activity, placement, callback)
    }

    /** Loads the splash ad of [placement] and shows it over [activity] once it is loaded. */
    fun loadSplash(activity: Activity, placement: String, callback: AdCallback?) {
        AdManager.getInstance(activity).loadAndShow(activity, placement, callback)
    }

    /**
     * isLoaded, isReady and canRequest all ask AdLoader.isLoaded and differ only in parameter
     * type.
     */
    fun isLoaded(activity: Activity, placement: String): Boolean = AdLoader.isLoaded(activity, placement)

    fun isReady(context: Context, placement: String): Boolean = AdLoader.isLoaded(context, placement)

    fun prepare(context: Context, placement: String) {
        AdLoader.load(context, placement)
    }

    fun canRequest(activity: Activity, placement: String): Boolean = AdLoader.isLoaded(activity, placement)

    /** Shows the interstitial of [placement]; granted once it has been seen and closed, denied when none could show. */
    fun request(activity: Activity, placement: String, callback: ResultCallback) {
        AdLoader.show(activity, placement, object : AdCallback() {
            // The flag lives in this one callback object, so separate requests never share it.
            private var shown = false

            override fun onAdShown(network: String?, pid: String?, cid: String?) {
                shown = true
            }

            override fun onError(network: String?, pid: String?) {
                // A null network becomes an empty string for the result callback.
                callback.onDenied(placement, network ?: "")
            }

            override fun onAdClosed(network: String?, pid: String?) {
                // A close counts as granted only after onAdShown; a close without a show reports
                // nothing here.
                if (shown) callback.onGranted(placement, network ?: "")
            }
        })
    }
}
