/*
 * Sorts the items newest first, then splits them into groups by their day in the device's short
 * date format.
 */
package unnamed

import android.content.Context
import android.text.format.DateFormat
import java.util.Date

/** Groups the files of one type by the day they were last modified, newest first. */
object ClearDataLoader {
    @JvmStatic
    fun loadGroups(context: Context, items: MutableList<FileItem>?): List<GroupItem> {
        val format = DateFormat.getDateFormat(context)
        // A null list gives no groups. groupBy keeps the order in which days first appear, so
        // groups run newest day first, and each group's files stay newest first. A group counts as
        // checked only when every file in it is checked.
        return (items ?: return emptyList())
            .sortedByDescending { it.lastModified }
            .groupBy { format.format(Date(it.lastModified)) }
            .map { (day, files) -> GroupItem(files, files.sumOf { it.size }, day, files.all { it.isChecked }) }
    }
}
