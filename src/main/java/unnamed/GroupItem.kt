package unnamed

/** A group of the detail lists: the files of one day, with their total size. */
class GroupItem(
    val children: List<FileItem>,
    val size: Long,
    val time: CharSequence,
    var isChecked: Boolean = false,
    var isExpanded: Boolean = true
)
