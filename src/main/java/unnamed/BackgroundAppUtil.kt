/*
 * Queries the package manager for activities that match an intent whose action and category come
 * from StringDecoder. It keeps only packages whose application flags mark them as none of system,
 * stopped or persistent. isUserApp checks a single package this way. getRunningPackageList checks
 * every match on the IO dispatcher and leaves out the calling app. openAppSettings launches an
 * activity for a URI built from the package name. Each method catches exceptions, so a failure
 * gives false, an empty or partial list, or no launch.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.text.TextUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object BackgroundAppUtil {
    fun isUserApp(context: Context, packageName: String?): Boolean {
        return try {
            val pm = context.packageManager
            val intent = Intent(StringDecoder.decodeString("", ""))
            intent.addCategory(StringDecoder.decodeString("", ""))
            intent.setPackage(packageName)
            val homeList = pm.queryIntentActivities(intent, 0)
            // Only the first match is inspected. An empty result makes this index throw, and the
            // catch turns that into false. The activity's process name is then looked up as a
            // package name.
            val processName = homeList[0].activityInfo.processName
            val applicationInfo = pm.getPackageInfo(processName, 0).applicationInfo!!
            // Not a system, stopped or persistent app
            !(((applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) > 0) || ((applicationInfo.flags and ApplicationInfo.FLAG_STOPPED) > 0) || ((applicationInfo.flags and ApplicationInfo.FLAG_PERSISTENT) > 0))
        } catch (e: Exception) {
            false
        }
    }

    fun openAppSettings(context: Context, packageName: String) {
        try {
            val intent = Intent(StringDecoder.decodeString("", ""))
            val uri = Uri.fromParts(StringDecoder.decodeString("", ""), packageName, null)
            intent.setData(uri)
            // NO_HISTORY keeps the launched activity off the back stack once the user leaves it.
            // NEW_TASK lets a non-activity context start it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
        }
    }

    suspend fun getRunningPackageList(context: Context): List<PackageInfo> = withContext(Dispatchers.IO) {
        val bgAppList = ArrayList<PackageInfo>()
        try {
            val homeIntent = Intent(StringDecoder.decodeString("", ""))
            homeIntent.addCategory(StringDecoder.decodeString("", ""))

            val pm = context.packageManager
            val homeList = pm.queryIntentActivities(homeIntent, 0)
            var packageName = ""
            for (startInfo in homeList) {
                startInfo?.let {
                    packageName = startInfo.activityInfo.processName
                }
                // A failed lookup skips only this entry. An exception outside this block ends the
                // loop, and the list collected so far is still returned.
                try {
                    val pkgInfo: PackageInfo = pm.getPackageInfo(packageName, 0)
                    val isBackGroundApp = !(((pkgInfo.applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM) > 0) || ((pkgInfo.applicationInfo!!.flags and ApplicationInfo.FLAG_STOPPED) > 0) || ((pkgInfo.applicationInfo!!.flags and ApplicationInfo.FLAG_PERSISTENT) > 0))
                    // TextUtils.equals compares the names as strings, so the caller's own package
                    // is never added.
                    if (isBackGroundApp && !TextUtils.equals(pkgInfo.packageName, context.packageName)) {
                        bgAppList.add(pkgInfo)
                    }
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) { }
        bgAppList
    }
}
