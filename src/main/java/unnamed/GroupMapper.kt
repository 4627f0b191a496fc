/*
 * Turns a snapshot's per-kind file maps into display groups, in ascending kind order.
 */
package unnamed

/** The large files of a scan, one group per kind (BaseLargeFile.fileType), biggest files first; empty kinds left out. */
object GroupMapper {
    /**
     * Kinds with no files are dropped, and within each group the largest file comes first.
     */
    @JvmStatic
    fun toGroups(snapshot: LargeFileIndexer.ScanSnapshot): List<FileGroup> =
        snapshot.largeFiles.entries.sortedBy { it.key }
            .filter { it.value.isNotEmpty() }
            .map { (type, files) ->
                FileGroup(type, files.values.sortedByDescending { it.fileSize }.map { LargeFileItem(it) }.toMutableList())
            }
}
