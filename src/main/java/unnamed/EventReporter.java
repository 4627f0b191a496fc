/*
 * report passes category, action and label unchanged to Analytics.logEvent.
 */
package unnamed;

/** Category events of one feature ({@link Analytics}). */
public class EventReporter {
    public static final String APP_CLEAR = "app_clear";

    public static void report(String category, String action, String label) {
        Analytics.logEvent(category, action, label);
    }
}
