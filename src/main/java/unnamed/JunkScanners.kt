/*
 * Runs one recursive walk of external storage for each of six file categories; each subclass
 * supplies only the matches test. A clean call walks depth first, reports each regular file's path
 * to the path listener and collects the matches. It then hands them to CleanManager.record under
 * its key and reports one ScanItem with their summed length. Every scanner walks the whole tree,
 * so running all six visits each file six times.
 */
package unnamed

import android.content.Context
import android.os.Environment
import java.io.File

/**
 * The six scanners of the optimize junk scan. Each walks the external storage, reports every
 * file it visits to [CleanDataRepository.pathListener], keeps the files of its category for
 * [CleanManager.clean] and reports exactly one [ScanItem] (its category and total size).
 */
abstract class JunkScanner(protected val context: Context, private val key: String) {

    protected abstract fun matches(file: File): Boolean

    fun clean() {
        val found = mutableListOf<File>()
        walk(Environment.getExternalStorageDirectory(), found)
        CleanManager.record(key, found)
        // File.length is read again here, so a file deleted since the walk counts as 0 bytes.
        CleanDataRepository.itemListener?.invoke(ScanItem(key, found.sumOf { it.length() }))
    }

    private fun walk(dir: File, found: MutableList<File>) {
        // listFiles gives null for a directory it cannot read, which ends that branch silently.
        val files = dir.listFiles() ?: return
        for (f in files) {
            if (f.isDirectory) {
                walk(f, found)
            } else {
                CleanDataRepository.pathListener?.invoke(f.path)
                if (matches(f)) found.add(f)
            }
        }
    }

    /**
     * Checks every ancestor, not only the direct parent, ignoring case, so cache/a/b/x.png matches
     * "cache".
     */
    protected fun File.inDirNamed(vararg names: String): Boolean {
        var p = parentFile
        while (p != null) {
            // The lambda captures the var p, which Kotlin cannot smart-cast, so the loop
            // condition's non-null check needs the !! here.
            if (names.any { it.equals(p!!.name, true) }) return true
            p = p.parentFile
        }
        return false
    }
}

class TempFileCleaner(context: Context) : JunkScanner(context, ResourceKeys.TEMP) {
    override fun matches(file: File) = file.name.endsWith(".tmp", true) || file.name.endsWith(".temp", true)
}

class CacheCleaner(context: Context) : JunkScanner(context, ResourceKeys.CACHE) {
    override fun matches(file: File) = file.inDirNamed("cache", ".cache")
}

class ApkCleaner(context: Context) : JunkScanner(context, ResourceKeys.APK) {
    override fun matches(file: File) = file.name.endsWith(".apk", true)
}

/** Empty files. */
class JunkCleaner(context: Context) : JunkScanner(context, ResourceKeys.JUNK) {
    override fun matches(file: File) = file.length() == 0L
}

class ThumbnailCleaner(context: Context) : JunkScanner(context, ResourceKeys.THUMBNAIL) {
    override fun matches(file: File) = file.inDirNamed(".thumbnails")
}

class LogCleaner(context: Context) : JunkScanner(context, ResourceKeys.LOG) {
    override fun matches(file: File) = file.name.endsWith(".log", true)
}
