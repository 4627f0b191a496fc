/*
 * The scan stores each category's files under a key with record. clean later removes those keys,
 * deletes their plain files and hands the total bytes freed to the callback. The map is a
 * ConcurrentHashMap, so record and clean can run on different threads.
 */
package unnamed

import android.content.Context
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/** Deletes the junk that the optimize scan found, category by category. */
object CleanManager {
    private val found = ConcurrentHashMap<String, List<File>>()

    fun record(key: String, files: List<File>) {
        found[key] = files
    }

    @JvmStatic
    fun hasPermission(context: Context): Boolean = StoragePermissionHelper.hasStoragePermission(context)

    /** Deletes the files of the given categories ([ScanItem.path]) and reports the bytes freed. */
    @JvmStatic
    fun clean(items: List<String>, onCleaned: (Long) -> Unit) {
        var freed = 0L
        for (key in items) {
            // remove takes the list out, so each category is cleaned once; an unknown or repeated
            // key adds nothing.
            found.remove(key)?.forEach {
                // The size is read before delete, since a deleted file's length reads 0. Example:
                // files of 100 and 50 bytes, the second failing to delete, report 100.
                val size = it.length()
                if (it.isFile && it.delete()) freed += size
            }
        }
        onCleaned(freed)
    }
}
