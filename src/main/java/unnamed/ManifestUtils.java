/*
 * Wraps one private SharedPreferences file for typed reads and writes, and also gives small
 * look-ups: manifest meta-data, the debuggable flag, a date number and dp-to-pixel conversion.
 * Every typed read goes through read, which fetches the whole map and returns a value only when
 * its runtime type matches. A key holding another type therefore yields null or the caller's
 * default instead of a ClassCastException. Writes use apply, so the in-memory map changes at once
 * and the disk write happens asynchronously.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.TypedValue;

import java.util.Calendar;
import java.util.Set;

/** The ad engine's small store (one preferences file) and manifest/device look-ups. */
public class ManifestUtils {
    private static final String PREFS = "ad_engine";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The stored value if it has the asked type, else null. The app's keys are hidden and come back as
     * one same name, so one key may hold a value of another type (a long where a text is read).
     */
    private static <T> T read(Context context, String key, Class<T> type) {
        // A null key returns null without touching storage; getAll holds every entry, so an absent
        // key also gives null here.
        Object value = key == null ? null : prefs(context).getAll().get(key);
        // isInstance is false for null, so both an absent key and a value of another type give
        // null; e.g. a key holding 5L read with String.class returns null.
        return type.isInstance(value) ? type.cast(value) : null;
    }

    /** The name with everything but letters and digits left out. */
    public static String shortName(String name) {
        // Null gives an empty result; otherwise only ASCII letters and digits are kept, e.g.
        // "a.b-C 1" becomes "abC1".
        return name == null ? "" : name.replaceAll("[^A-Za-z0-9]", "");
    }

    public static String readString(Context context, String key) {
        return read(context, key, String.class);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * An absent key or a non-long value gives 0.
     */
    public static long getLong(Context context, String key) {
        return readLong(context, key, 0L);
    }

    public static void putLong(Context context, String key, long value) {
        writeLong(context, key, value);
    }

    /**
     * An int stored under the key is an Integer, not a Long, so it also falls back to
     * defaultValue.
     */
    public static long readLong(Context context, String key, long defaultValue) {
        Long value = read(context, key, Long.class);
        return value != null ? value : defaultValue;
    }

    public static void writeLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static Set<String> readSet(Context context, String key) {
        // Set.class cannot carry the element type, so the check only proves a Set; the unchecked
        // cast relies on the strings putStringSet writes.
        @SuppressWarnings("unchecked")
        Set<String> value = read(context, key, Set.class);
        return value;
    }

    public static void writeSet(Context context, String key, Set<String> value) {
        prefs(context).edit().putStringSet(key, value).apply();
    }

    /** The counting period: today's date as yyyyMMdd. */
    public static long currentBuildId() {
        Calendar c = Calendar.getInstance();
        // Calendar months start at 0, hence the +1; e.g. month index 11 and day 31 make the number
        // end in 1231. Calendar.getInstance uses the default time zone and locale.
        return c.get(Calendar.YEAR) * 10000L + (c.get(Calendar.MONTH) + 1) * 100L + c.get(Calendar.DAY_OF_MONTH);
    }

    /** Whether the app is a debuggable build. */
    public static boolean isFlagSet(Context context) {
        // Masks the running app's ApplicationInfo flags with FLAG_DEBUGGABLE; any nonzero result
        // means the bit is set.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getMetaValue(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            // A null bundle or null name gives null; values that are not strings, such as ints or
            // booleans, become text through String.valueOf.
            Object value = meta != null && name != null ? meta.get(name) : null;
            return value != null ? String.valueOf(value) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getManifestString(Context context, String name) {
        // Returns the same as getMetaValue, as does readMetaData.
        return getMetaValue(context, name);
    }

    public static String readMetaData(Context context, String name) {
        return getMetaValue(context, name);
    }

    public static int dpToPx(Context context, float dp) {
        // Scales by screen density and rounds to the nearest pixel; e.g. 10dp at density 2.75 is
        // 27.5, which rounds to 28.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static String getAppId(Context context) {
        return context.getPackageName();
    }
}
