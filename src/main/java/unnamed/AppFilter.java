/*
 * filterApp judges one app at a time and returns true to keep it.
 */
package unnamed;

import android.content.pm.ApplicationInfo;

/** Which apps a list of the app manager shows (init before each pass). */
public interface AppFilter {
    void init();

    boolean filterApp(ApplicationInfo info);
}
