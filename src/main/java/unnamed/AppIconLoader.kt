/*
 * Thin wrappers over the package manager that return an empty list, an empty string or null
 * instead of failing.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageInfo
import android.graphics.drawable.Drawable

// Installed packages, app icons and the shown name of what the security scan found.
object AppIconLoader {
    /**
     * A null context gives an empty list.
     */
    @JvmStatic
    fun getInstalledPackages(context: Context?): List<PackageInfo> =
        context?.packageManager?.getInstalledPackages(0) ?: emptyList()

    /**
     * A null name gives an empty string.
     */
    @JvmStatic
    fun getVirusName(context: Context?, virusName: String?): String = virusName.orEmpty()

    @JvmStatic
    fun loadIcon(context: Context, packageName: String): Drawable? = try {
        // Any failure, such as an uninstalled package, returns null.
        context.packageManager.getApplicationIcon(packageName)
    } catch (e: Exception) {
        null
    }
}
