/*
 * Every getter passes a fixed key and default to SettingsHolder, so callers never handle a missing
 * value. Only isEnabled reads through PrefsStore instead. The named accessors fix both the key and
 * the default; for example, getCacheLimit reads "cache_limit" and falls back to 0.
 */
package unnamed;

/**
 * Reads the app's configuration values (switches, limits, durations) from the app's preferences
 * ({@link SettingsHolder}, and {@link PrefsStore} for its main switch); a value never stored reads as its
 * default.
 */
public class PrefsUtil {
    private static final String KEY_CACHE_LIMIT = "cache_limit";
    private static final String KEY_RECOMMEND_DONE = "recommend_done";
    private static final String KEY_SCAN_INTERVAL = "scan_interval";
    private static final String KEY_BACK_BLOCKED = "back_blocked";

    private static SettingsHolder store() {
        return SettingsHolder.getInstance();
    }

    /** The main switch of {@link PrefsStore} (off while its hidden key holds another value, such as the first-run time). */
    public static boolean isEnabled() {
        store();
        try {
            return PrefsStore.getInstance().isEnabled();
        } catch (ClassCastException e) {
            return false;
        }
    }

    public static boolean getBoolean(String key) {
        // Same as getBoolean(key, false): an unset switch reads as off.
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return store().getBoolean(key, defValue);
    }

    public static String getString(String key) {
        return store().getString(key, "");
    }

    public static long getLong(String key, long defValue) {
        return store().getLong(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return store().getInt(key, defValue);
    }

    public static long getCacheLimit() {
        return getLong(KEY_CACHE_LIMIT, 0L);
    }

    public static boolean isRecommendDone() {
        return getBoolean(KEY_RECOMMEND_DONE, false);
    }

    /** How long (ms) the security scan waits for the cloud scan; 0: no cloud scan, the local pass runs at once. */
    public static int getScanInterval() {
        return getInt(KEY_SCAN_INTERVAL, 0);
    }

    /** Whether the back key is ignored on the splash screen. */
    public static boolean isBackBlocked() {
        return getBoolean(KEY_BACK_BLOCKED, false);
    }
}
