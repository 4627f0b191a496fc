package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * The one LiveData that carries the last large-file snapshot from the large-file screens to the
 * pages that show it. TCLargeFileAct, TCLargeFileActivity, TCLargeVideoFileActivity and
 * LargeFileFragment reach it under three names.
 */
object ScanLiveHolder {
    private val snapshotData = MutableLiveData<LargeFileIndexer.ScanSnapshot>()

    @JvmStatic
    fun getLiveData(): MutableLiveData<LargeFileIndexer.ScanSnapshot>? = snapshotData

    @JvmStatic
    fun liveData(): MutableLiveData<LargeFileIndexer.ScanSnapshot>? = snapshotData

    @JvmStatic
    fun resultData(): MutableLiveData<LargeFileIndexer.ScanSnapshot>? = snapshotData
}

typealias ScanRepository = ScanLiveHolder

typealias LargeFileRepository = ScanLiveHolder
