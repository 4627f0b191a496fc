/*
 * Keeps booleans in a private preferences file that only ever turn on: an unmarked key reads
 * false, and mark writes true, which nothing here clears.
 */
package unnamed

import android.content.Context

/** Flags that are set once and stay set (kept in the app's preferences). */
object OneTimeFlags {
    private const val PREFS = "one_time_flags"

    fun isMarked(context: Context, key: String): Boolean =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(key, false)

    fun mark(context: Context, key: String) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, true).apply()
    }
}
