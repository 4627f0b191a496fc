/*
 * Reads string values from the private SharedPreferences file named by PREFS. A null key, or one
 * never stored, gives null.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The remote ad settings as last received, kept in the app's preferences (key → text). */
public class InstallReferrerProvider {
    static final String PREFS = "ad_remote_values";
    private final SharedPreferences prefs;

    public InstallReferrerProvider(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String lookupValue(String key) {
        return key == null ? null : prefs.getString(key, null);
    }
}
