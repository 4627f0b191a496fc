/*
 * One process-wide LiveData carries the latest scan map, and observers get each new map.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

/** The last per-app scan (type to files), shared by the app-clean screen and its detail pages. */
object AppClearDataStore {
    @JvmStatic
    var clearData: MutableLiveData<HashMap<String, MutableList<FileItem>>> = MutableLiveData()
}
