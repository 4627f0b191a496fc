package unnamed

/** One file found by the per-app junk scan ([AppJunkCleaner]); the child row of the detail lists. */
data class FileItem(
    val type: String,
    val path: String,
    val name: String,
    val size: Long,
    val lastModified: Long,
    val dir: String,
    var isChecked: Boolean
)
