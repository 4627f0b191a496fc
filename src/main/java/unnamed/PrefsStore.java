/*
 * Singleton wrapper around one private SharedPreferences file; init opens it, and init must run
 * before any other call because prefs stays null until then. Two storage styles coexist. Plain
 * typed values, such as booleans, the count and timestamps, are read and written directly. Dated
 * strings get a prefix built from the formatted current time and are honored only while that
 * prefix still matches. The int and flag helpers sit on the dated strings, so their values fall
 * back to defaults once formatToday returns a different string.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.MainThread;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PrefsStore {
    public static final String PREFS_NAME = StringDecoder.decode("", "");
    private static final String SESSION_KEY = StringDecoder.decode("", "");
    private static final String PREFIX_KEY = StringDecoder.decode("", "");
    private static final String ENABLED_KEY = StringDecoder.decode("", "");
    private static final String LAST_SHOWN_KEY = StringDecoder.decode("", "");
    private static final String LAST_SYNC_KEY = StringDecoder.decode("", "");
    private static final String COUNT_KEY = StringDecoder.decode("", "");
    private static final String LAST_UPDATE_KEY = StringDecoder.decode("", "");
    private static final String FIRST_RUN_KEY = StringDecoder.decode("", "");
    private static final String RETRY_KEY = StringDecoder.decode("", "");
    private static final String LEGACY_KEY = StringDecoder.decode("", "");
    private SharedPreferences prefs;

    private PrefsStore() {
    }

    public static PrefsStore getInstance() {
        return PrefsStore.SingletonHolder.INSTANCE;
    }

    private String formatToday() {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode("", ""));
        Date today = new Date(System.currentTimeMillis());
        return sdf.format(today);
    }

    /**
     * Non-numeric text prints the stack trace and yields defaultValue, so corrupt stored numbers
     * read as the default.
     */
    private static int parseIntOrDefault(String value, int defaultValue) {
        int parsed = defaultValue;
        try {
            parsed = Integer.parseInt(value);
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        return parsed;
    }

    /**
     * Returns the stored text with the current prefix removed. A missing value, or one written
     * under a different formatToday result, gives defaultValue; e.g. setIntValue(k, 5) reads back
     * as "5" only while formatToday returns the same string.
     */
    public String getDatedString(String key, String defaultValue) {
        String value = this.getString(key, defaultValue);
        String datePrefix = StringDecoder.decode("", "") + this.formatToday() + StringDecoder.decode("", "");
        if (value != null && value.startsWith(datePrefix)) {
            value = value.replaceFirst(datePrefix, "");
            return value;
        }

        value = defaultValue;
        return value;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return this.prefs.getBoolean(key, defaultValue);
    }

    public void setBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Flags are stored as dated ints, and only a stored 1 reads true. The default goes in as 1 or
     * 0, so a missing or stale entry returns the default unchanged.
     */
    public boolean getFlag(String key, boolean defaultValue) {
        int intValue = this.getIntValue(key, defaultValue ? 1 : 0);
        return intValue == 1;
    }

    public void setBooleanAsInt(String key, boolean value) {
        this.setIntValue(key, value ? 1 : 0);
    }

    /**
     * The default is passed as text and parsed back, e.g. a default of 3 with no current entry
     * gives "3", then 3.
     */
    public int getIntValue(String key, int defaultValue) {
        String value = this.getDatedString(key, defaultValue + "");
        return parseIntOrDefault(value, defaultValue);
    }

    public void setIntValue(String key, int value) {
        this.setDatedString(key, value + "");
    }

    /**
     * The prefix is recomputed on every write, so rewriting a key renews it for the current
     * formatToday result.
     */
    public void setDatedString(String key, String value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        String datePrefix = StringDecoder.decode("", "") + this.formatToday() + StringDecoder.decode("", "");
        value = datePrefix + value;
        editor.putString(key, value);
        editor.apply();
    }

    public boolean isEnabled() {
        return this.prefs.getBoolean(ENABLED_KEY, false);
    }

    public int getCount() {
        return this.prefs.getInt(COUNT_KEY, 0);
    }

    public long getLastUpdateTime() {
        return this.prefs.getLong(LAST_UPDATE_KEY, 0L);
    }

    public long getLastSyncTime() {
        return this.prefs.getLong(LAST_SYNC_KEY, 0L);
    }

    public long getLastShownTime() {
        return this.prefs.getLong(LAST_SHOWN_KEY, 0L);
    }

    public long getFirstRunTime() {
        try {
            return this.prefs.getLong(FIRST_RUN_KEY, 0L);
        } catch (ClassCastException e) { // the keys are hidden: an ad revenue sum (RevenueTracker, through PrefStore) may hold the same (empty) name
            return 0L;
        }
    }

    /**
     * prefs is assigned only here, so this must precede every other accessor.
     */
    @MainThread
    public void init(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return this.prefs.getString(key, defaultValue);
    }

    public boolean isSet(String key) {
        return this.prefs.getBoolean(key, false);
    }

    /**
     * Writes the time only when none is stored, so the first timestamp is kept. A non-long value
     * under the key reads as 0 and is replaced by a long here.
     */
    public void markFirstRun() {
        if (this.getFirstRunTime() == 0) {
            this.prefs.edit().putLong(FIRST_RUN_KEY, System.currentTimeMillis()).apply();
        }

    }

    public void setEnabled(boolean enabled) {
        this.prefs.edit().putBoolean(ENABLED_KEY, enabled).apply();
    }

    public void setCount(int count) {
        this.prefs.edit().putInt(COUNT_KEY, count).apply();
    }

    public void setLastUpdateTime() {
        this.prefs.edit().putLong(LAST_UPDATE_KEY, System.currentTimeMillis()).apply();
    }

    public void setLastSyncTime() {
        this.prefs.edit().putLong(LAST_SYNC_KEY, System.currentTimeMillis()).apply();
    }

    public void setLastShownTime() {
        this.prefs.edit().putLong(LAST_SHOWN_KEY, System.currentTimeMillis()).apply();
    }

    /**
     * The holder class is initialized on the first getInstance call, which creates the single
     * instance lazily under JVM class-initialization locking.
     */
    private static class SingletonHolder {
        public static PrefsStore INSTANCE = new PrefsStore();
    }
}
