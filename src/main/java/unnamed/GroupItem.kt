package unnamed

/** A group of the detail lists: the files of one day, with their total size. */
class GroupItem(
    val children: List<ChildItem>,
    val size: Long,
    val time: CharSequence,
    var isChecked: Boolean = false,
    var isExpanded: Boolean = true
) {
    /** The detail screen's name for [children]. */
    val items: List<ClearItem> get() = children
}

typealias ClearGroup = GroupItem
typealias GroupData = GroupItem
