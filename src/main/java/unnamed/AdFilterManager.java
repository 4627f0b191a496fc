/*
 * Holds the ad-load filter under one shared instance. getFilter returns null unless a filter was
 * set, and this class offers no setter.
 */
package unnamed;

import android.content.Context;

/** Holds the ad-load filter, if one is installed (none by default). */
public class AdFilterManager {
    private static AdFilterManager instance;
    private AdFilter filter;

    public static synchronized AdFilterManager getInstance(Context context) {
        if (instance == null) instance = new AdFilterManager();
        return instance;
    }

    public AdFilter getFilter() {
        return filter;
    }
}
