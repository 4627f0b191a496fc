/*
 * loadStats reads StatFs for the data partition on the IO dispatcher and suspends until the result
 * is ready. The job is kept in a field, so stop can cancel it from outside the caller's scope.
 * Cancelling it makes the waiting loadStats throw CancellationException.
 */
package unnamed

import android.app.Activity
import android.os.Environment
import android.os.StatFs
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/** Used and free share of the phone's storage (the data partition), read off the main thread. */
object StorageStatsLoader {

    class Stats(val usedPercent: Int, val freePercent: Int)

    private var running: Deferred<Stats>? = null

    suspend fun loadStats(activity: Activity?): Stats = coroutineScope {
        val job = async(Dispatchers.IO) { read() }
        // Each call overwrites running, so stop cancels only the most recent load.
        running = job
        job.await()
    }

    @JvmStatic
    fun stop() {
        running?.cancel()
        running = null
    }

    private fun read(): Stats {
        val stat = StatFs(Environment.getDataDirectory().path)
        val total = stat.totalBytes
        if (total <= 0) return Stats(0, 0)
        // Example: total 64 GB and 16 GB free give (48 × 100) / 64 = 75 used and 25 free. Integer
        // division rounds down, and the free share is taken as the remainder, so the two always
        // add up to 100.
        val used = ((total - stat.availableBytes) * 100 / total).toInt()
        return Stats(used, 100 - used)
    }
}
