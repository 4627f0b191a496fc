/*
 * Resolves an installed package's display label through PackageManager. When the lookup throws
 * NameNotFoundException, the package name itself is returned.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager

/** The label of an installed package; the name itself when it is not installed. */
object LabelHelper {
    @JvmStatic
    fun getLabel(context: Context, packageName: String): CharSequence = try {
        val pm = context.packageManager
        pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0))
    } catch (e: PackageManager.NameNotFoundException) {
        packageName
    }
}
