/*
 * Keeps the checked package names in an insertion-ordered set guarded by the instance lock, and
 * tells the registered PackageListeners after each change, outside the lock. select and unselect
 * report only real changes. onUninstalled and onSkipped always report, each through its own
 * callback, so listeners can tell the two outcomes apart.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The apps checked in the app manager, in the order they were checked: the queue its uninstall
 * button works through (each package leaves it when uninstalled or skipped). One per app process;
 * listeners hear of every change (PackageListener).
 */
public final class SelectedApps {
    private static SelectedApps instance;

    private final Set<String> packages = new LinkedHashSet<>();
    private final List<PackageListener> listeners = new CopyOnWriteArrayList<>();

    private SelectedApps() {
    }

    /**
     * The context is not used; the instance is created lazily under the class lock.
     */
    public static synchronized SelectedApps getInstance(Context context) {
        if (instance == null) {
            instance = new SelectedApps();
        }
        return instance;
    }

    public synchronized boolean isSelected(String packageName) {
        return packages.contains(packageName);
    }

    public synchronized ArrayList<String> getPackages() {
        // Returns a copy, so the caller can iterate over it while others change the queue.
        return new ArrayList<>(packages);
    }

    public void select(String packageName) {
        synchronized (this) {
            // A duplicate add returns early, so listeners hear of a package only once until it is
            // removed.
            if (!packages.add(packageName)) {
                return;
            }
        }
        // Listeners are called after the lock is released, so a callback can call back into this
        // object. The copy-on-write list allows listeners to be added or removed during the loop.
        for (PackageListener l : listeners) {
            l.onPackageAdded(packageName);
        }
    }

    public void unselect(String packageName) {
        synchronized (this) {
            if (!packages.remove(packageName)) {
                return;
            }
        }
        for (PackageListener l : listeners) {
            l.onPackageRemoved(packageName);
        }
    }

    /** The package was uninstalled: it leaves the queue. */
    public void onUninstalled(String packageName) {
        synchronized (this) {
            // This removal is unconditional, and listeners are notified even when the package was
            // not queued.
            packages.remove(packageName);
        }
        for (PackageListener l : listeners) {
            l.onPackageUpdated(packageName);
        }
    }

    /** The user declined (or the uninstall failed): it leaves the queue, the app stays. */
    public void onSkipped(String packageName) {
        synchronized (this) {
            packages.remove(packageName);
        }
        for (PackageListener l : listeners) {
            l.onPackageChanged(packageName);
        }
    }

    public void addListener(PackageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PackageListener listener) {
        listeners.remove(listener);
    }
}
