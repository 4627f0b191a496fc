/*
 * Each getter reads one PrefsUtil key with a zero or false fallback.
 */
package unnamed;

/** Named values of the app's configuration ({@link PrefsUtil}); 0 or false when never set. */
public class FeatureFlags {
    private static final String KEY_MAX_COUNT = "max_count";
    private static final String KEY_RATE_THRESHOLD = "rate_dialog_threshold";
    private static final String KEY_ATT_REPORT = "att_report";
    private static final String KEY_HELPER_NOTIFICATION = "helper_notification";

    public static int getMaxCount() {
        return PrefsUtil.getInt(KEY_MAX_COUNT, 0);
    }

    /** How many openings of the app come before the rating dialog. */
    public static int getRateDialogThreshold() {
        // Unset gives 0.
        return PrefsUtil.getInt(KEY_RATE_THRESHOLD, 0);
    }

    public static boolean isAttReportEnabled() {
        return PrefsUtil.getBoolean(KEY_ATT_REPORT, false);
    }

    public static boolean useHelperNotification() {
        return PrefsUtil.getBoolean(KEY_HELPER_NOTIFICATION, false);
    }
}
