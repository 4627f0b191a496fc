/*
 * Each callback carries only the package name, so a listener must look up any other detail of the
 * package itself.
 */
package unnamed;

/**
 * Changes concerning one package: SelectedApps tells its listeners when a package is selected
 * (added), unselected (removed), uninstalled (updated) or skipped (changed).
 */
public interface PackageListener {
    void onPackageAdded(String packageName);

    void onPackageUpdated(String packageName);

    void onPackageRemoved(String packageName);

    void onPackageChanged(String packageName);
}
