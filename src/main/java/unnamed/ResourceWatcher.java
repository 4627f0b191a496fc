/*
 * Each call compares the current configuration and density with those saved by the previous call.
 */
package unnamed;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;

/** Tells whether the configuration changed in a way that changes app labels or icons (locale, density, ...). */
public class ResourceWatcher {
    private final Configuration lastConfiguration = new Configuration();
    private int lastDensity;

    public boolean hasChanged(Resources res) {
        // updateFrom copies the new values in and returns a bitmask of what differed, so the next
        // call compares against this one.
        int changes = lastConfiguration.updateFrom(res.getConfiguration());
        // lastDensity starts at 0, so the first call always reports a change.
        boolean densityChanged = lastDensity != res.getDisplayMetrics().densityDpi;
        if (densityChanged || (changes & (ActivityInfo.CONFIG_LOCALE | ActivityInfo.CONFIG_UI_MODE
                | ActivityInfo.CONFIG_SCREEN_LAYOUT)) != 0) {
            lastDensity = res.getDisplayMetrics().densityDpi;
            return true;
        }
        return false;
    }
}
