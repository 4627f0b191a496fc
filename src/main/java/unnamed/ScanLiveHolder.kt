/*
 * Holds one MutableLiveData for the large-file snapshot, created with the object. getLiveData
 * always hands out that same instance and never returns null.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * The one LiveData that carries the last large-file snapshot from the large-file screens to the
 * pages that show it (TCLargeFileAct, TCLargeFileActivity, TCLargeVideoFileActivity and
 * LargeFileFragment).
 */
object ScanLiveHolder {
    private val snapshotData = MutableLiveData<LargeFileIndexer.ScanSnapshot>()

    @JvmStatic
    fun getLiveData(): MutableLiveData<LargeFileIndexer.ScanSnapshot>? = snapshotData
}
