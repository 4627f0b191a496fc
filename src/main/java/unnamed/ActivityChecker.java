package unnamed;

import android.app.Activity;

/** Whether a screen can no longer be used: missing, finishing or destroyed (one rule, several names). */
public class ActivityChecker {

    public static boolean isInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isDead(Activity activity) {
        return isInvalid(activity);
    }
}
