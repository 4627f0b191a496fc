/*
 * The first load reads StatFs on the shared storage root on the IO dispatcher and stores [used,
 * total] in a volatile field. Later calls return that same array, without copying it or reading
 * the disk again, until reset clears it.
 */
package unnamed

import android.app.Activity
import android.os.Environment
import android.os.StatFs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Used and total bytes of the shared storage (the file-manager tab's usage ring), read once off
 * the main thread and kept until reset.
 */
object StorageUsageLoader {
    @Volatile
    private var cached: LongArray? = null

    suspend fun load(activity: Activity): LongArray {
        // Two loads that start before either finishes both read the disk, and the one that
        // finishes last is what stays cached.
        cached?.let { return it }
        val values = withContext(Dispatchers.IO) {
            try {
                val stat = StatFs(Environment.getExternalStorageDirectory().path)
                longArrayOf(stat.totalBytes - stat.availableBytes, stat.totalBytes)
            } catch (e: IllegalArgumentException) {
                longArrayOf(0L, 0L)
            }
        }
        cached = values
        return values
    }

    fun reset() {
        cached = null
    }
}
