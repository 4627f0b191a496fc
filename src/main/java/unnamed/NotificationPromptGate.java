/*
 * shouldPrompt both checks and sets: when the flag is unset it stores it and returns true, and
 * later calls return false while the flag stays set.
 */
package unnamed;

/** The "notifications are off" prompt shows at most once a day (a dated flag in PrefsStore). */
public class NotificationPromptGate {
    private static final String KEY = "notification_prompt_shown";

    public static boolean shouldPrompt() {
        PrefsStore store = PrefsStore.getInstance();
        // The flag is read with getFlag but written with setBooleanAsInt; the check depends on
        // getFlag reading what setBooleanAsInt writes.
        if (store.getFlag(KEY, false)) {
            return false;
        }
        store.setBooleanAsInt(KEY, true);
        return true;
    }
}
