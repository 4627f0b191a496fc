package unnamed

import android.content.Context

/** The storage permission check of the app-clean list (= StoragePermissionHelper). */
object PermissionChecker {
    @JvmStatic
    fun isGranted(context: Context): Boolean = StoragePermissionHelper.hasStoragePermission(context)
}
