/*
 * Reads and writes both values through the shared PrefsStore instance.
 */
package unnamed

import android.content.Context
import android.content.Intent

/**
 * Settings of the reminder pop-ups: the config JSON that NotifyRemindBaseActivity reads (kept in
 * PrefsStore, empty until a config is stored) and today's count of pop-ups shown (a dated value),
 * which blocks a type already shown in this run from showing again the same day.
 */
object RemindSettings {
    const val CONFIG_KEY = "remind_config"
    private const val SHOWN_TODAY_KEY = "remind_shown_today"

    /**
     * Returns the stored config, or "{}" when nothing, or null, is stored.
     */
    @JvmStatic
    fun getConfigJson(): String = PrefsStore.getInstance().getString(CONFIG_KEY, "{}") ?: "{}"

    /**
     * Any count above 0 blocks; after one record call the count is 1 and this returns true.
     */
    @JvmStatic
    fun isBlocked(): Boolean = PrefsStore.getInstance().getIntValue(SHOWN_TODAY_KEY, 0) > 0

    @JvmStatic
    fun record(context: Context, intent: Intent?) {
        val store = PrefsStore.getInstance()
        store.setIntValue(SHOWN_TODAY_KEY, store.getIntValue(SHOWN_TODAY_KEY, 0) + 1)
    }
}
