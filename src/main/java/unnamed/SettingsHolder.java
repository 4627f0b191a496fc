/*
 * Wraps one SharedPreferences file with typed getters that return the default when a stored value
 * has another type. It also manages the static instance and the application context. init sets up
 * PrefsStore, marks the first run and raises the open counter; getInstance runs init itself when
 * needed. On the main thread, getInstance re-runs init when a different running application
 * appears. getContext prefers the running application over the stored one.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

/**
 * The app's preference singleton; {@link #init(Context)} also prepares {@link PrefsStore}, records the
 * first run there and counts the openings of the app.
 * The callers' keys are hidden and fall together (""), so a value stored under a key with another type
 * reads as the default instead of throwing.
 */
public class SettingsHolder {
    private static final String KEY_OPEN_COUNT = "open_count";
    private static final String KEY_RATE_SHOWN = "rate_dialog_shown";
    private static final String KEY_NOTIFICATION_BAR = "notification_bar";
    private static final String KEY_NOTIFICATION_CLEAN = "notification_clean";
    private static final String KEY_CLEAN_ON_RETURN = "clean_on_return";
    private static final String KEY_TEMP_TEXT = "temp_display_text";
    private static final String PREFS_NAME = "settings";

    /**
     * Holds only the application context, which lives as long as the process, so the static field
     * keeps no activity alive.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;
    private static SettingsHolder instance;
    private final SharedPreferences prefs;

    protected SettingsHolder(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Called at the start of the app process: one more opening, and the first-run time if unset. */
    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        // Calling init again for the same application does nothing, so the open count rises once
        // per application, not once per call.
        if (instance != null && app == appContext) return;
        appContext = app;
        PrefsStore.getInstance().init(appContext);
        PrefsStore.getInstance().markFirstRun();
        instance = new SettingsHolder(appContext);
        // For example, a stored open count of 4 becomes 5; following a new application through
        // getInstance raises it again.
        instance.putInt(KEY_OPEN_COUNT, instance.getOpenCount() + 1);
    }

    /**
     * The holder of the running application (made by {@link #init(Context)} when it was not called).
     * A new application is followed on the main thread only: a background job still running from the
     * last one may see the next one before it is attached. The running application is looked up before
     * the lock is taken: its lookup may wait for the application being made, whose onCreate waits for
     * this lock in {@link #init(Context)}.
     */
    public static SettingsHolder getInstance() {
        // Off the main thread, the running application is looked up only while no instance exists.
        // Otherwise app stays null and the existing instance is returned unchanged.
        Context app = instance == null || Looper.getMainLooper().isCurrentThread() ? currentApplication() : null;
        synchronized (SettingsHolder.class) {
            boolean follow = app != null && app != appContext;
            // If no running application is found, init falls back to getContext, which throws
            // IllegalStateException when no context was ever stored.
            if (instance == null || follow) init(app != null ? app : getContext());
            return instance;
        }
    }

    /** The application context: the running application, or the one given to {@link #init(Context)}. */
    public static Context getContext() {
        Context app = currentApplication();
        if (app != null) return app;
        if (appContext == null) throw new IllegalStateException("no application context");
        return appContext;
    }

    private static Context currentApplication() {
        try {
            // Calls android.app.ActivityThread.currentApplication by reflection; any failure,
            // including a missing class or method, yields null instead of throwing.
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    /**
     * Each typed getter catches the ClassCastException that SharedPreferences throws when the
     * stored value has another type, and returns the default instead.
     */
    public boolean getBoolean(String key, boolean defValue) {
        try {
            return prefs.getBoolean(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * put is the same as putBoolean; only a boolean overload exists here.
     */
    public void put(String key, boolean value) {
        putBoolean(key, value);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        try {
            return prefs.getInt(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        try {
            return prefs.getLong(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        try {
            return prefs.getString(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /** Writes the pending changes to disk now. */
    public void flush() {
        prefs.edit().commit();
    }

    public int getOpenCount() {
        return getInt(KEY_OPEN_COUNT, 0);
    }

    public boolean isRateDialogShown() {
        return getBoolean(KEY_RATE_SHOWN, false);
    }

    public void setRateDialogShown() {
        putBoolean(KEY_RATE_SHOWN, true);
    }

    /** The time of the app's first run (the reminders count their hours from it). */
    public long getTimestamp() {
        // The first-run time is kept in PrefsStore, set through init's markFirstRun, not in this
        // file.
        return PrefsStore.getInstance().getFirstRunTime();
    }

    public String getTempDisplayText() {
        return getString(KEY_TEMP_TEXT, "");
    }

    /** The switch of the notification-bar shortcut (the foreground notification). */
    public boolean isNotificationBarEnabled() {
        // Defaults to true, so the bar stays on until it is switched off.
        return getBoolean(KEY_NOTIFICATION_BAR, true);
    }

    public boolean isNotificationEnabled() {
        // This and isNotificationBarEnabled read the same key; isCleanerEnabled mirrors
        // isNotificationCleanEnabled in the same way.
        return isNotificationBarEnabled();
    }

    /** The master switch of the notification cleaner. */
    public boolean isNotificationCleanEnabled() {
        return getBoolean(KEY_NOTIFICATION_CLEAN, true);
    }

    public boolean isCleanerEnabled() {
        return isNotificationCleanEnabled();
    }

    public void setNotificationCleanEnabled(boolean enabled) {
        putBoolean(KEY_NOTIFICATION_CLEAN, enabled);
    }

    /** Marks that the notification cleaner should clean when the user comes back from granting access. */
    public void setCleanOnReturn(boolean value) {
        putBoolean(KEY_CLEAN_ON_RETURN, value);
    }
}
