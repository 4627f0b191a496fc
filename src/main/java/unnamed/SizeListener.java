/*
 * Six callbacks with no default bodies, so an implementer must provide every one, even those it
 * ignores.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Callbacks of an AppSizeCache to its owner, on the main thread (WorkHandler's messages):
 * 1 a rebuild finished → updateAppInfos(the sorted entries); 2 the package list changed →
 * onResume(); 7 every app has its entry → onPause(); 5 every size is known → onLoadComplete();
 * 6 busy or idle → onAvailabilityChanged(busy); onListCleared() when the entries were dropped.
 * A listener that is also a PackageListener hears 3 (icon loaded) and 4 (size changed, the
 * package) as onPackageUpdated / onPackageChanged.
 */
public interface SizeListener {
    void onResume();

    void onPause();

    void onLoadComplete();

    void onAvailabilityChanged(boolean busy);

    /**
     * The entries arrive as an ArrayList, so receivers can index into them directly.
     */
    void updateAppInfos(ArrayList<AppEntry> list);

    /**
     * After this call, any list shown from an earlier updateAppInfos is out of date.
     */
    void onListCleared();
}
