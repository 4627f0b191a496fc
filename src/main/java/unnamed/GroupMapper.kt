package unnamed

import com.normelia.file.data.largefile.base.BaseLargeFile

/** Turns a large-file snapshot into one group per kind that has files, largest file first. */
object GroupMapper {
    @JvmStatic
    fun toGroups(snapshot: LargeFileIndexer.ScanSnapshot): List<FileGroup> {
        val groups = ArrayList<FileGroup>()
        for (type in BaseLargeFile.sizeLevels) {
            val files = snapshot.largeFiles[type]?.values ?: continue
            if (files.isEmpty()) continue
            val items = files.sortedByDescending { it.fileSize }.map { LargeFileItem(it) }
            groups.add(FileGroup(type, items.toMutableList()))
        }
        return groups
    }
}

/** The LiveData of TCLargeFileAct's groups: the adapter writes it back after each check change. */
object GroupLiveDataHolder {
    private val groups = androidx.lifecycle.MutableLiveData<List<FileGroup>>()

    @JvmStatic
    fun getLiveData(): androidx.lifecycle.MutableLiveData<List<FileGroup>> = groups
}
