/*
 * One process-wide MutableLiveData of large-file groups, handed out to every caller of
 * getLiveData.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

/** The large-file groups that the large-file screen shows and selects in. */
object GroupLiveDataHolder {
    private val groups = MutableLiveData<List<FileGroup>>()

    @JvmStatic
    fun getLiveData(): MutableLiveData<List<FileGroup>> = groups
}
