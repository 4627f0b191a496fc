package unnamed;

import android.app.Activity;

/** Page views ({@link EventTracker2}); a created screen is counted under its class name. */
public class PageTracker {
    public static void trackPage(String page) {
        EventTracker2.logPageView(page);
    }

    public static void onPageCreated(Activity activity, String page) {
        EventTracker2.logPageView(activity, page != null ? page : activity.getClass().getSimpleName());
    }
}
