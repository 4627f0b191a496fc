/*
 * Keeps a check flag for each large file and groups the files of one kind. A group reads as
 * selected only when it is non-empty and every item in it is checked. Selecting a group sets every
 * item.
 */
package unnamed

import com.normelia.file.data.largefile.base.BaseLargeFile

/** One large file in the grouped list of TCLargeFileAct, with its check state. */
class LargeFileItem(val file: BaseLargeFile, private var checked: Boolean = false) {
    val selected: Boolean
        get() = checked

    fun setSelected(selected: Boolean) {
        checked = selected
    }
}

/** The large files of one kind (BaseLargeFile.fileType) in TCLargeFileAct's list. */
class FileGroup(val type: Int, val items: MutableList<LargeFileItem>) {
    val isSelected: Boolean
        get() = items.isNotEmpty() && items.all { it.selected }

    fun setSelected(selected: Boolean) {
        items.forEach { it.setSelected(selected) }
    }
}
