/*
 * Gets the NotificationManager from SettingsHolder's context on each call and does nothing without
 * a context or a key.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

/** Reminders waiting to be shown, one per key: cancelling one drops its notification if it is up. */
public class ReminderStore {

    public static void cancel(String key) {
        Context context = SettingsHolder.getContext();
        NotificationManager manager = context == null ? null : context.getSystemService(NotificationManager.class);
        if (manager != null && key != null) {
            // Cancels by tag key and id key.hashCode(), so it only finds a notification posted
            // with that same pair.
            manager.cancel(key, key.hashCode());
        }
    }
}
