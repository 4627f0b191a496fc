/*
 * Specializes ExpandableGroupAdapter for file rows: it supplies the row layout, fills each child
 * row with the file's name, its size formatted by FileSizeFormatter and one fixed icon, and on a
 * tap passes the file to AppJunkCleaner.openFile.
 */
package unnamed

import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import com.sweep.ease.app.R

/** The detail list of file-like types: one row per file (name and size) per day; a tap opens the file. */
class LongItemGroupAdapter(context: Context, groups: List<GroupItem>, fragmentManager: FragmentManager) :
    ExpandableGroupAdapter(context, groups, fragmentManager) {

    override fun getChildLayoutId() = R.layout.item_clear_row

    override fun bindChildViewHolder(holder: ExpandableViewHolder, child: FileItem) {
        holder.setText(R.id.clear_item_name, child.name)
        holder.setText(R.id.clear_item_size, FileSizeFormatter.formatSize(child.size))
        (holder.getView(R.id.clear_item_image) as ImageView).setImageResource(R.drawable.junk_apk)
    }

    /**
     * The adapter's context is used for the open call, whichever row was tapped.
     */
    override fun onChildSelected(child: FileItem) = AppJunkCleaner.openFile(getContext(), child)
}
