/*
 * Reads and writes one boolean per scene in a private preferences file, keyed by the caller's
 * scene key.
 */
package unnamed

import android.content.Context

/**
 * On/off switches of the reminder scenes (NotificationRemindActivity), in a preferences file of their
 * own; a scene is on until the user turns it off.
 */
object SceneController {
    private const val PREFS_NAME = "remind_scenes"

    private fun prefs() = SettingsHolder.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun isSceneEnabled(key: String): Boolean = prefs().getBoolean(key, true)

    @JvmStatic
    fun setSceneEnabled(key: String, enabled: Boolean) {
        // apply writes to disk asynchronously, yet the next isSceneEnabled call already sees the
        // new value.
        prefs().edit().putBoolean(key, enabled).apply()
    }
}
