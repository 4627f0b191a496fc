/*
 * Indexes files on external storage of at least 2 MiB, filing each under a type number from 0 to 4
 * chosen by its extension and keeping per-type size and count totals. startScan walks the storage
 * tree on its own thread and hands each file to a pool with one thread per processor. When the
 * walk has ended and the processed count matches the walked count, scanState becomes 2 and the
 * storage root is passed to the watcher once. Watcher events run one at a time on a single
 * executor: creations and moves in index files, while deletions and moves out remove entries and
 * subtract them from the totals.
 */
package unnamed

import android.os.Environment
import android.os.FileObserver
import android.util.Log
import com.normelia.file.data.largefile.AudioLargeFile
import com.normelia.file.data.largefile.DocLargeFile
import com.normelia.file.data.largefile.ImageLargeFile
import com.normelia.file.data.largefile.OtherLargeFile
import com.normelia.file.data.largefile.VideoLargeFile
import com.normelia.file.data.largefile.base.BaseLargeFile
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

object LargeFileIndexer {

    /**
     * Pool task for one file found by scanDirectory; it runs processFile, which counts the file
     * only after indexing it.
     */
    class IndexFileTask(private val file: File) : Runnable {
        override fun run() {
            processFile(file)
        }
    }

    /**
     * Both maps are keyed by type number; snapshot copies only the outer maps, so the inner maps
     * and sum objects are the live ones.
     */
    class ScanSnapshot(
        val sumData: HashMap<Int, LargeFileSumData>,
        val largeFiles: HashMap<Int, ConcurrentHashMap<String, BaseLargeFile>>
    )

    private val TAG = LargeFileIndexer::class.java.simpleName

    /**
     * A var because runFullScan replaces it with a fresh counter at the start of each scan.
     */
    private var processedCount = AtomicInteger(0)

    /**
     * 0 before any scan, 1 while a scan walks and indexes, 2 once every file counted by the walk
     * has been processed.
     */
    val scanState = AtomicInteger(0)

    /**
     * Incremented by the walking thread in scanDirectory and read by pool threads in processFile.
     */
    @Volatile
    private var totalFiles = 0

    /**
     * Set only after the walk ends, so a pool task cannot report completion while the walker is
     * still adding to totalFiles.
     */
    @Volatile
    private var scanComplete = false
    private var rootScanned = false

    /**
     * Filled with one entry per BaseLargeFile.fileTypes in the fileWatcher initializer, which runs
     * after both maps are created because object properties initialize in declaration order.
     */
    private val sumDataMap = hashMapOf<Int, LargeFileSumData>()

    private val largeFileMap = hashMapOf<Int, ConcurrentHashMap<String, BaseLargeFile>>()

    /**
     * The sets are checked in the order video, image, audio, document, so an extension found in
     * more than one goes to the first.
     */
    private val videoExtensions = listOf(
        StringDecryptor.stringDecrypt("", ""),
        StringDecryptor.stringDecrypt("", ""),
        StringDecryptor.stringDecrypt("", ""),
        StringDecryptor.stringDecrypt("", ""),
        StringDecryptor.stringDecrypt("", ""),
        StringDecryptor.stringDecrypt("", ""),
        StringDecryptor.stringDecrypt("", ""),
        StringDecryptor.stringDecrypt("", ""),
        StringDecryptor.stringDecrypt("", ""),
        StringDecryptor.stringDecrypt("", ""),
        StringDecryptor.stringDecrypt("", ""),
    )

    private val videoExtensionSet = HashSet(videoExtensions)

    private val imageExtensions = listOf(
        StringDecryptor.stringDecrypt("", ""),
        StringDecryptor.stringDecrypt("", ""),
        StringDecryptor.stringDecrypt("", ""),
        StringDecryptor.stringDecrypt("", ""),
        StringDecryptor.stringDecrypt("", ""),
        StringDecryptor.stringDecrypt("", ""),
        StringDecryptor.stringDecrypt("", ""),
        StringDecryptor.stringDecrypt("", ""),
        StringDecryptor.stringDecrypt("", ""),
        StringDecryptor.stringDecrypt("", ""),
        StringDecryptor.stringDecrypt("", ""),
        StringDecryptor.stringDecrypt("", ""),
        StringDecryptor.stringDecrypt("", ""),
        StringDecryptor.stringDecrypt("", ""),
        StringDecryptor.stringDecrypt("", ""),
        StringDecryptor.stringDecrypt("", ""),
        StringDecryptor.stringDecrypt("", ""),
        StringDecryptor.stringDecrypt("", ""),
        StringDecryptor.stringDecrypt("", ""),
        StringDecryptor.stringDecrypt("", ""),
        StringDecryptor.stringDecrypt("", ""),
    )

    private val imageExtensionSet = HashSet(imageExtensions)

    private val audioExtensions = listOf(
        StringDecryptor.stringDecrypt("", ""),
        StringDecryptor.stringDecrypt("", ""),
        StringDecryptor.stringDecrypt("", ""),
        StringDecryptor.stringDecrypt("", ""),
        StringDecryptor.stringDecrypt("", ""),
        StringDecryptor.stringDecrypt("", ""),
        StringDecryptor.stringDecrypt("", ""),
    )

    private val audioExtensionSet = HashSet(audioExtensions)

    private val docExtensions = listOf(
        StringDecryptor.stringDecrypt("", ""),
        StringDecryptor.stringDecrypt("", ""),
        StringDecryptor.stringDecrypt("", ""),
        StringDecryptor.stringDecrypt("", ""),
        StringDecryptor.stringDecrypt("", ""),
        StringDecryptor.stringDecrypt("", ""),
        StringDecryptor.stringDecrypt("", ""),
        StringDecryptor.stringDecrypt("", ""),
        StringDecryptor.stringDecrypt("", ""),
        StringDecryptor.stringDecrypt("", ""),
        StringDecryptor.stringDecrypt("", ""),
        StringDecryptor.stringDecrypt("", ""),
        StringDecryptor.stringDecrypt("", ""),
        StringDecryptor.stringDecrypt("", ""),
        StringDecryptor.stringDecrypt("", ""),
    )

    private val docExtensionSet = HashSet(docExtensions)

    private val processorCount = Runtime.getRuntime().availableProcessors()

    /**
     * Pool size equals the processor count read when the object is initialized.
     */
    private val scanPool = Executors.newFixedThreadPool(processorCount)

    /**
     * A single thread, so watcher events are handled one after another in arrival order.
     */
    private val callbackExecutor = Executors.newSingleThreadExecutor()

    private val fileWatcher = FileWatcher(Environment.getExternalStorageDirectory().absolutePath, FileObserver.ALL_EVENTS).apply {
        for (fileType in BaseLargeFile.fileTypes) {
            sumDataMap[fileType] = LargeFileSumData(fileType)
            largeFileMap[fileType] = ConcurrentHashMap()
        }

        setListener(object : FileWatcher.Listener {
            override fun onCreate(path: String) {
                callbackExecutor.execute {
                    scanPath(path)
                }
            }

            override fun onMovedTo(path: String) {
                callbackExecutor.execute {
                    scanPath(path)
                }
            }

            override fun onDelete(path: String) {
                callbackExecutor.execute {
                    removeFile(path)
                }
            }

            override fun onMovedFrom(path: String) {
                callbackExecutor.execute {
                    removeFile(path)
                }
            }
        })
    }

    /**
     * A path that no longer exists by the time its event is handled is ignored; directories are
     * handed to the watcher instead of being indexed.
     */
    private fun scanPath(path: String) {
        val file = File(path)
        if (!file.exists()) {
            return
        }
        if (file.isFile) {
            indexFile(file)
        } else {
            fileWatcher.watch(path)
        }
    }

    /**
     * The type is derived from the extension exactly as indexFile derives it, so the entry is
     * looked up in the same map it was stored in.
     */
    private fun removeFile(path: String) {
        val extension = getFileExtension(path)
        // 0 video, 1 image, 2 audio, 3 document, 4 other
        val fileType = when {
            videoExtensionSet.contains(extension) -> 0
            imageExtensionSet.contains(extension) -> 1
            audioExtensionSet.contains(extension) -> 2
            docExtensionSet.contains(extension) -> 3
            else -> 4
        }
        val map = largeFileMap[fileType]
        if (map?.get(path) != null) {
            // The entry is read again under the lock, and the totals are only adjusted if it is
            // still present.
            synchronized(this) {
                val file = map[path]
                if (file != null) {
                    sumDataMap[file.fileType]?.let {
                        it.totalSize.addAndGet(-file.fileSize)
                        it.fileCount.decrementAndGet()
                    }
                }
                map.remove(path)
            }
        }
    }

    /**
     * Example: the walk counted 10 files; the task whose increment reaches 10 after scanComplete
     * is set marks the scan done, and if all 10 finish first, runFullScan's own check does it.
     */
    private fun processFile(file: File) {
        indexFile(file)
        processedCount.incrementAndGet()
        if (scanComplete && processedCount.get() == totalFiles) {
            Log.d(TAG, StringDecryptor.stringDecrypt("", ""))
            scanState.set(2)
            scanRootOnce()
        }
    }

    /**
     * Called from pool threads during a scan and from the callback thread for watcher events.
     */
    private fun indexFile(file: File) {
        // only files of at least 2 MiB are indexed
        if (file.length() < 2 * 1024 * 1024) return
        val extension = getFileExtension(file.name)
        val largeFile = when {
            videoExtensionSet.contains(extension) -> VideoLargeFile()
            imageExtensionSet.contains(extension) -> ImageLargeFile()
            audioExtensionSet.contains(extension) -> AudioLargeFile()
            docExtensionSet.contains(extension) -> DocLargeFile()
            else -> OtherLargeFile()
        }.apply {
            name = file.name
            this.extension = extension
            fileSize = file.length()
            timestamp = file.lastModified()
            filePath = file.absolutePath
        }
        // a file indexed again (rescanned, or written once more) replaces its entry in the totals
        val previous = largeFileMap[largeFile.fileType]?.put(largeFile.filePath, largeFile)
        sumDataMap[largeFile.fileType]?.let {
            // Example: an entry of 3 MiB replaced by one of 5 MiB adds 2 MiB and leaves the count
            // unchanged; a new path adds its full size and one to the count.
            it.totalSize.addAndGet(largeFile.fileSize - (previous?.fileSize ?: 0))
            if (previous == null) it.fileCount.incrementAndGet()
        }
    }

    /**
     * Returns the text after the last occurrence of the separator, or an empty string when the
     * path is null or has no separator.
     */
    private fun getFileExtension(path: String?): String {
        val start = path?.lastIndexOf(StringDecryptor.stringDecrypt("", "")) ?: -1
        return if (path != null && start != -1 && start < path.length) path.substring(start + 1) else ""
    }

    /**
     * Reached from pool threads and from runFullScan; the lock and flag let only the first caller
     * pass the root to the watcher.
     */
    private fun scanRootOnce() {
        synchronized(this) {
            if (rootScanned) return
            fileWatcher.watch(Environment.getExternalStorageDirectory().absolutePath)
            rootScanned = true
        }
    }

    private fun runFullScan() {
        Log.d(TAG, StringDecryptor.stringDecrypt("", ""))
        totalFiles = 0
        processedCount = AtomicInteger(0)
        scanComplete = false
        // a new scan starts from an empty index
        sumDataMap.values.forEach { it.totalSize.set(0); it.fileCount.set(0) }
        largeFileMap.values.forEach { it.clear() }
        scanState.set(1)
        // The root is depth 0; for root/a/b/c/d/e/x, directory e is depth 5, so x is counted but
        // subdirectories of e are skipped.
        Environment.getExternalStorageDirectory()?.let { scanDirectory(it, 0) }
        Log.d(TAG, StringDecryptor.stringDecrypt("", "") + totalFiles)
        scanComplete = true
        if (processedCount.get() == totalFiles) {
            Log.d(TAG, StringDecryptor.stringDecrypt("", ""))
            scanState.set(2)
            scanRootOnce()
        }
    }

    private fun scanDirectory(dir: File, depth: Int) {
        if (!dir.exists() || depth > 5) return
        val files = dir.listFiles() ?: return
        for (file in files) {
            if (file.isFile) {
                // Counted before submission, so totalFiles never trails the tasks already queued.
                totalFiles++
                scanPool.execute(IndexFileTask(file))
            } else {
                if (depth < 5) scanDirectory(file, depth + 1)
            }
        }
    }

    /**
     * Locks on the object, the same monitor removeFile and scanRootOnce use.
     */
    @Synchronized
    fun snapshot(): ScanSnapshot {
        return ScanSnapshot(
            HashMap(sumDataMap),
            HashMap(largeFileMap)
        )
    }

    fun startScan() {
        // Each call creates a new single-thread executor, so calls made while a scan is running
        // start another scan at once.
        Executors.newSingleThreadExecutor().execute { runFullScan() }
    }
}
