/*
 * Keeps one counter per event name in its own preferences file, through a process-wide instance
 * built on the application context.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Counts, per event name, the purchase-type ad events of this install. */
public class SessionManager {
    private static SessionManager instance;
    private final SharedPreferences prefs;

    private SessionManager(Context context) {
        prefs = context.getSharedPreferences("ad_sessions", Context.MODE_PRIVATE);
    }

    public static synchronized SessionManager getInstance(Context context) {
        if (instance == null) instance = new SessionManager(context.getApplicationContext());
        return instance;
    }

    public void recordEvent(String name) {
        if (name == null) return;
        // Reads the current count (0 if absent) and stores it plus one; for example, a second
        // event named x turns 1 into 2.
        prefs.edit().putInt(name, prefs.getInt(name, 0) + 1).apply();
    }
}
