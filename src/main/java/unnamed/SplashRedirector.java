package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

/** On the main screen's start: shows the splash (app-open) ad if one is loaded, else loads one for next time. */
public class SplashRedirector {
    private static final String PLACEMENT = StringDecoder.decode("", "");

    public static void showIfNeeded(Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        AdManager manager = AdManager.getInstance(activity);
        if (manager.isReady(PLACEMENT)) {
            manager.showInto(PLACEMENT, (ViewGroup) activity.findViewById(android.R.id.content));
        } else {
            manager.loadAd(PLACEMENT, null);
        }
    }
}
