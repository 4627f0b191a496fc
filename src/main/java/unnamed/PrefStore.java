package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** RevenueTracker's typed access to the preferences file of {@link PrefsStore}. */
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
        return prefs.getFloat(key, defaultValue);
    }

    public void applyFloat(String key, Float value) {
        prefs.edit().putFloat(key, value).apply();
    }

    public Long getLong(String key, Long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }
}
