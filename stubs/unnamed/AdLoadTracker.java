// Stand-in for a TradPlus SDK internal that this package names (copied library code): remembers
// which ad units have loaded.
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class AdLoadTracker {
    private static final AdLoadTracker INSTANCE = new AdLoadTracker();
    private final Set<String> loaded = new HashSet<>();

    public static AdLoadTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void onLoaded(String adUnitId) {
        loaded.add(adUnitId);
    }
}
