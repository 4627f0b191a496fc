/*
 * Reports that an Activity cannot take UI work: true when it is null, finishing or already
 * destroyed.
 */
package unnamed;

import android.app.Activity;

/** Whether a screen can no longer be used: missing, finishing or destroyed. */
public class ActivityChecker {

    public static boolean isInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
