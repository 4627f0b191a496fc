/*
 * Fires one-time events once the time elapsed since a stored timestamp passes 1, 2, 6, 12 or 24
 * hours. ForegroundCallbacks calls start on every activity start, and start hands the check to
 * Workers. Each threshold reached is flagged in SettingsHolder under a prefixed key so it fires
 * only once, then is sent three ways and cancelled in ReminderStore.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ReminderScheduler {
    private static final String KEY_PREFIX = StringDecoder.decode("", "");

    static void start(Context context) {
        runReminderCheck(context);
    }

    private static void runReminderCheck(final Context context) {
        Workers.execute(() -> checkAndShowReminders(context));
    }

    private static void checkAndShowReminders(Context context) {
        // All thresholds are checked in one pass, so after a long gap several can fire together:
        // at 7 hours, the keys for 1, 2 and 6 fire if they are not yet flagged.
        int[] hours = {1, 2, 6, 12, 24};
        long currentTime = System.currentTimeMillis();
        long sessionStart = SettingsHolder.getInstance().getTimestamp();
        long sessionDuration = currentTime - sessionStart;
        for (int hr : hours) {
            // hr * 3600000 stays within int for 24 hours (86,400,000) and is widened only for the
            // long comparison.
            if (sessionDuration >= hr * 60 * 60 * 1000) {
                String key = KEY_PREFIX + hr;
                if (!SettingsHolder.getInstance().getBoolean(key, false)) {
                    // The flag is written before any send, so if a send throws, that key is not
                    // retried on a later check.
                    SettingsHolder.getInstance().putBoolean(key, true);
                    AdLog.log(StringDecoder.decode("", ""), key);
                    ActionDispatcher.sendCustomForced(context, key, null, null);
                    ActionDispatcher.sendBundleForced(context, key, null, null);
                    ActionDispatcher.sendBundleWithHandlerForced(context, key, null, null);
                    ReminderStore.cancel(key);
                }
            }
        }
    }

    public static class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            if (activity != null) {
                start(activity.getApplicationContext());
            }
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
        }
    }
}
