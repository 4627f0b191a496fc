/*
 * The result is exactly Activity.isFinishing(); no other state is consulted, and the private
 * constructor keeps the class from being instantiated.
 */
package unnamed;

import android.app.Activity;

// The notification cleaner screens' guard before Home/menu navigation: none while the screen is finishing.
public final class NavigationUtil {
    private NavigationUtil() {
    }

    public static boolean isNavigationBlocked(Activity activity) {
        return activity.isFinishing();
    }
}
