/*
 * Sends category/action/label events through AppEventTracker and adds the current page to each
 * one. logEvent builds the parameter map, and report and track only forward to it, so all three
 * send the same event. currentPage is shared static state read at send time, so each event carries
 * whatever page was set last.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Category/action/label events (sent through {@link AppEventTracker}), each tagged with the page the user
 * is on.
 */
public class Analytics {
    /**
     * All seven of these names hold the same category string, and EVENT_ACTION equals action.
     */
    public static final String CATEGORY = "screen";
    public static final String category = CATEGORY;
    public static final String EVENT_CATEGORY = CATEGORY;
    public static final String SCREEN_NAME = CATEGORY;
    public static final String screenView = CATEGORY;
    public static final String instance = CATEGORY;
    public static final String shared = CATEGORY;
    public static final String action = "show";
    public static final String EVENT_ACTION = action;

    /** The page shown now (set by the main screen). */
    public static String currentPage = "";

    /**
     * The category becomes the event name and the action its value, while the label goes under
     * AppEventTracker.KEY_VALUE. The null context makes send fall back to the context from
     * SettingsHolder.
     */
    public static void logEvent(String category, String action, String label) {
        Map<String, Object> params = new HashMap<>();
        params.put(AppEventTracker.KEY_VALUE, label);
        params.put("page", currentPage);
        AppEventTracker.send(null, category, action, params);
    }

    public static void report(String category, String action, String label) {
        logEvent(category, action, label);
    }

    public static void track(String category, String action, String label) {
        logEvent(category, action, label);
    }
}
