/*
 * Parses /proc/meminfo into a map from entry name to kilobytes, then fills an
 * ActivityManager.MemoryInfo in bytes. MemAvailable is preferred, with MemFree as the fallback. A
 * read or parse exception, or a zero total, gives null.
 */
package unnamed

import android.app.ActivityManager
import java.io.File

/** The device's memory (total and available) read from /proc/meminfo; null when it cannot be read. */
object MemoryInfoProvider {
    @JvmStatic
    fun getMemoryInfo(): ActivityManager.MemoryInfo? = try {
        val kb = File("/proc/meminfo").readLines().associate { line ->
            line.substringBefore(':') to (line.substringAfter(':').trim().substringBefore(' ').toLongOrNull() ?: 0L)
        }
        ActivityManager.MemoryInfo().apply {
            totalMem = (kb["MemTotal"] ?: 0L) * 1024
            availMem = (kb["MemAvailable"] ?: kb["MemFree"] ?: 0L) * 1024
        }.takeIf { it.totalMem > 0 }
    } catch (e: Exception) {
        null
    }
}
