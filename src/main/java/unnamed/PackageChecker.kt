/*
 * getPackageInfo throws NameNotFoundException for a package it cannot find, which becomes false;
 * any answer means true.
 */
package unnamed

import android.content.pm.PackageManager

object PackageChecker {
    @JvmStatic
    fun isInstalled(packageName: String, pm: PackageManager): Boolean = try {
        pm.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
