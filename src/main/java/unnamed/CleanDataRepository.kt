/*
 * Runs a scan through six cleaner classes in parallel, stores every ScanItem reported through
 * itemListener and passes each to the caller as a ScanResult. startScan clears old state on the
 * main thread, then doScan switches to IO, installs the listeners and either launches the cleaners
 * or replays stored results. ItemListener counts arriving items and marks a result finished once
 * the count reaches the number of entries in ResourceKeys.keyIconMap. The scanning flag, the
 * counter and the result list are shared across coroutines, and the result list also serves as the
 * lock.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CleanDataRepository {

    /**
     * Counts items passed through ItemListener; it is compared with the keyIconMap size to decide
     * when a scan is finished.
     */
    private var scannedCount = 0

    /**
     * Set when the cleaners are launched and cleared by ItemListener on the finishing item; while
     * it is true, reset leaves results and listeners untouched.
     */
    private var isScanning: Boolean = false

    var itemListener: ((ScanItem) -> Unit)? = null

    var pathListener: ((String) -> Unit)? = null

    var scanResults: MutableList<ScanItem> = mutableListOf()
        private set

    /**
     * Does nothing during a scan, so a repeated startScan cannot wipe a scan in progress.
     */
    private fun reset() {
        if (!isScanning) {
            scannedCount = 0
            scanResults = mutableListOf()
            itemListener = null
            pathListener = null
        }
    }

    @Synchronized
    private fun wrapListener(listener: (ScanResult) -> Unit): (ScanItem) -> Unit = ItemListener(listener)

    @JvmStatic
    fun startScan(
        context: Context,
        scanFilePath: (String) -> Unit,
        scanListener: (ScanResult) -> Unit
    ) {
        // The launch runs on the main dispatcher, so reset happens there before doScan moves the
        // work to IO.
        CoroutineScope(Dispatchers.Main).launch {
            reset()
            doScan(context, scanFilePath, scanListener)
        }
    }

    private suspend fun doScan(
        context: Context,
        scanFilePath: (String) -> Unit,
        scanListener: (ScanResult) -> Unit
    ) {
        withContext(Dispatchers.IO) {
            // The cleaner jobs launched on this scope are its children, so withContext returns
            // only after all six have finished.
            val scope: CoroutineScope = this
            itemListener = wrapListener(scanListener)
            pathListener = scanFilePath
            // the scanners add their results under this lock: a second request neither starts them twice nor replays a growing list
            synchronized(scanResults) {
                if (!isScanning) {
                    isScanning = true
                    AdLog.log(StringDecoder.decode(""), StringDecoder.decode(""))
                    scope.launch {
                        TempFileCleaner(context).clean()
                    }
                    scope.launch {
                        CacheCleaner(context).clean()
                    }
                    scope.launch {
                        ApkCleaner(context).clean()
                    }
                    scope.launch {
                        JunkCleaner(context).clean()
                    }
                    scope.launch {
                        ThumbnailCleaner(context).clean()
                    }
                    scope.launch {
                        LogCleaner(context).clean()
                    }
                } else {
                    AdLog.log(StringDecoder.decode(""), StringDecoder.decode(""))
                    // A scan already ran: replay the collected results to the listener
                    scanResults.forEach {
                        // This tests the whole list, so every replayed item gets the same flag.
                        // With 6 map entries and 6 stored results, all are sent as finished; with
                        // 4 stored, all are sent as unfinished.
                        val isFinish = scanResults.size >= ResourceKeys.keyIconMap.size
                        if (isFinish) {
                            isScanning = true
                            scanListener.invoke(ScanResult(it.path, true, it))
                        } else {
                            scanListener.invoke(ScanResult(it.path, false, it))
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies only items with a positive size. An exception while reading is swallowed, and
     * whatever was copied so far is returned.
     */
    suspend fun getListData(): List<ScanItem> = withContext(Dispatchers.Default) {
        val dataList = mutableListOf<ScanItem>()
        try {
            synchronized(scanResults) {
                scanResults?.forEach { item ->
                    if (item.size > 0) {
                        dataList.add(item)
                    }
                }
            }
        } catch (ignored: Exception) {
        }
        dataList
    }

    private class ItemListener(
        private val scanListener: (ScanResult) -> Unit
    ) : (ScanItem) -> Unit {

        override fun invoke(item: ScanItem) {
            synchronized(scanListener) {
                // With 6 map entries, the sixth item sees previousCount 5, which meets 6 - 1, so
                // scanFinished is true.
                val previousCount = scannedCount++
                val scanFinished = previousCount >= ResourceKeys.keyIconMap.size - 1
                AdLog.log(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") + "$scanFinished" + StringDecoder.decode("") + item.path + "  " + item.size
                )
                isScanning = !scanFinished
                val result = ScanResult(item.path, scanFinished, item)
                // This is the same lock doScan holds, so adding and reporting an item cannot
                // interleave with a replay.
                synchronized(scanResults) {
                    scanResults.add(item)
                    scanListener.invoke(result)
                }
            }
        }
    }

}
