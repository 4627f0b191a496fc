package unnamed

import android.content.Context
import android.content.Intent

/**
 * Settings of the reminder pop-ups: the config JSON that NotifyRemindBaseActivity reads (kept in
 * PrefsStore, empty until a config is stored), the record of each pop-up shown, and whether a
 * pop-up already shown in this run may show again.
 */
object RemindSettings {
    const val CONFIG_KEY = "remind_config"

    @JvmStatic
    fun getConfigJson(): String = PrefsStore.getInstance().getString(CONFIG_KEY, "{}") ?: "{}"

    /** Repeated pop-ups are blocked unless the reminders were enabled in PrefsStore. */
    @JvmStatic
    fun isBlocked(): Boolean = !PrefsStore.getInstance().isEnabled

    @JvmStatic
    fun record(context: Context, intent: Intent?) {
        val store = PrefsStore.getInstance()
        store.setLastShownTime()
        store.count = store.count + 1
    }
}
