/*
 * Reads the shared AdManager's splash placement, which is null until the splash registered one. A
 * ready ad is shown over the activity's content frame. Otherwise the ad is loaded again with a
 * null callback, so it may be ready on a later call.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * On the main screen's start: shows the splash (app-open) ad that the splash screen loaded, if it is
 * ready now, else loads it again for the next start. Nothing happens before the splash asked for one.
 */
public class SplashRedirector {
    public static void showIfNeeded(Activity activity) {
        // A null or finishing activity gets no ad and triggers no load.
        if (activity == null || activity.isFinishing()) return;
        AdManager manager = AdManager.getInstance(activity);
        String placement = manager.getSplashPlacement();
        if (placement == null) return;
        if (manager.isReady(placement)) {
            // android.R.id.content is the frame that holds the activity's own layout, so the ad's
            // container covers the whole screen content.
            manager.showInto(placement, (ViewGroup) activity.findViewById(android.R.id.content));
        } else {
            manager.loadAd(placement, null);
        }
    }
}
