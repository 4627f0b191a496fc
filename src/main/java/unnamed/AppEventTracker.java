/*
 * Every public method ends in send, which picks a context, writes a debug line and passes the
 * event to ActionDispatcher. The methods differ only in what they pass: no value, a value alone,
 * or a value that is also copied into a parameter map under KEY_VALUE. Most of them are aliases of
 * one of these three forms, and a call without a context uses the context from SettingsHolder.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The screens' event tracker: every call becomes one event (a name, an optional value, optional
 * parameters) sent through {@link ActionDispatcher} to the analytics channels.
 */
public class AppEventTracker {
    private static final String TAG = "AppEventTracker";
    /**
     * Analytics uses the same key for its label.
     */
    static final String KEY_VALUE = "value";

    static void send(Context context, String event, String value, Map<String, Object> params) {
        // An activity is reduced to its application context, and a null context falls back to the
        // one from SettingsHolder.
        Context ctx = context != null ? context.getApplicationContext() : SettingsHolder.getContext();
        // A missing value or map prints as "null" in this debug line.
        AdLog.d(TAG, event + " " + value + " " + params);
        ActionDispatcher.send(ctx, event, value, params);
    }

    /**
     * A new map is built on every call, so no two events share one.
     */
    private static Map<String, Object> valueParam(String value) {
        Map<String, Object> params = new HashMap<>();
        params.put(KEY_VALUE, value);
        return params;
    }

    public static void logEvent(Context context, String event) {
        send(context, event, null, null);
    }

    /**
     * Sends a value with no parameter map: ("scan", "5") sends the value "5" with params null.
     */
    public static void logEvent(String event, String value) {
        send(null, event, value, null);
    }

    /**
     * Sends the value and a map that holds it: ("scan", "5") sends the value "5" and params
     * {value=5}.
     */
    public static void logEventWithValue(Context context, String event, String value) {
        send(context, event, value, valueParam(value));
    }

    public static void logWithParams(Context context, String event, String value) {
        logEventWithValue(context, event, value);
    }

    public static void logSwitch(Context context, String key, String state) {
        logEventWithValue(context, key, state);
    }

    /**
     * A page view is an ordinary event named after the page, with no value.
     */
    public static void logPageView(Context context, String page) {
        send(context, page, null, null);
    }

    public static void logPageView(String page) {
        logPageView(null, page);
    }

    public static void logClick(String event, String value) {
        logEvent(event, value);
    }

    public static void log(Context context, String event, String value) {
        logEventWithValue(context, event, value);
    }

    public static void report(Context context, String event) {
        logEvent(context, event);
    }

    /**
     * Only logs the event; nothing is shown on screen.
     */
    public static void toast(Context context, String event) {
        logEvent(context, event);
    }

    public static void track(String event) {
        send(null, event, null, null);
    }

    public static void track(Context context, String event) {
        logEvent(context, event);
    }

    public static void track(String event, String value) {
        logEvent(event, value);
    }

    public static void track(String event, Map<String, Object> params) {
        send(null, event, null, params);
    }

    /**
     * The context-free form of logEventWithValue.
     */
    public static void trackWithParam(String event, String value) {
        send(null, event, value, valueParam(value));
    }

    public static void trackWithValue(Context context, String event, String value) {
        logEventWithValue(context, event, value);
    }

    public static void trackEvent(String event) {
        track(event);
    }

    public static void trackEvent(Context context, String event) {
        logEvent(context, event);
    }

    public static void trackEvent(String event, String value) {
        logEvent(event, value);
    }

    public static void trackEvent(Context context, String event, String value) {
        logEventWithValue(context, event, value);
    }

    public static void trackEventWithValue(String event, String value) {
        trackWithParam(event, value);
    }

    // The notification-access guide: asked, opened, failed, done
    public static void trackRequest(Context context) {
        logEvent(context, "notification_access_request");
    }

    public static void trackClick(Context context) {
        logEvent(context, "notification_access_click");
    }

    public static void trackFail(Context context) {
        logEvent(context, "notification_access_fail");
    }

    public static void trackDone(Context context) {
        logEvent(context, "notification_access_done");
    }

    /**
     * Sends a plain event with no value.
     */
    public static void onPermissionGranted(Context context) {
        logEvent(context, "permission_granted");
    }
}
