/*
 * A single shared instance. init first initialises PrefsStore and then opens the file named
 * PrefsStore.PREFS_NAME. Every method reads prefs, so init must run before any of them.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * RevenueTracker's typed access to the preferences file of {@link PrefsStore}. The keys are hidden and
 * come back as one same name, so a read finds the default when the key holds a value of another type.
 */
public class PrefStore {
    private static final PrefStore INSTANCE = new PrefStore();
    private SharedPreferences prefs;

    public static PrefStore getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        PrefsStore.getInstance().init(context);
        prefs = context.getSharedPreferences(PrefsStore.PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public void applyBoolean(String key, Boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public Float getFloat(String key, Float defaultValue) {
        // Reading through getAll() and checking the type gives the default, not the
        // ClassCastException that getFloat would throw for a value of another type.
        Object value = prefs.getAll().get(key);
        return value instanceof Float ? (Float) value : defaultValue;
    }

    public void applyFloat(String key, Float value) {
        prefs.edit().putFloat(key, value).apply();
    }

    public Long getLong(String key, Long defaultValue) {
        Object value = prefs.getAll().get(key);
        // Same type check as getFloat: an Integer stored under the key also reads as the default.
        return value instanceof Long ? (Long) value : defaultValue;
    }
}
