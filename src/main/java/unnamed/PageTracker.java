/*
 * Both methods forward to AppEventTracker. onPageCreated also passes the activity and, when page
 * is null, uses the simple class name, e.g. "MainActivity".
 */
package unnamed;

import android.app.Activity;

/** Page views ({@link AppEventTracker}); a created screen is counted under its class name. */
public class PageTracker {
    public static void trackPage(String page) {
        AppEventTracker.logPageView(page);
    }

    public static void onPageCreated(Activity activity, String page) {
        AppEventTracker.logPageView(activity, page != null ? page : activity.getClass().getSimpleName());
    }
}
