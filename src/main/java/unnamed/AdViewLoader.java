package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

/** A banner into a container: {@link AdLoader2#loadAd}. */
public final class AdViewLoader {
    private AdViewLoader() {
    }

    public static void loadBanner(Activity activity, ViewGroup container, String placement, int style) {
        AdLoader2.loadAd(activity, container, placement, style);
    }
}
