package unnamed

/**
 * On/off switches of the reminder scenes (NotificationRemindActivity). They live in PrefsStore, where
 * RemindTypeFilter reads them too; a scene is on until the user turns it off.
 */
object SceneController {
    @JvmStatic
    fun isSceneEnabled(key: String): Boolean = try {
        PrefsStore.getInstance().getBoolean(key, true)
    } catch (e: ClassCastException) { // the screen's keys are hidden: the empty name may hold another value
        true
    }

    @JvmStatic
    fun setSceneEnabled(key: String, enabled: Boolean) {
        PrefsStore.getInstance().setBoolean(key, enabled)
    }
}
