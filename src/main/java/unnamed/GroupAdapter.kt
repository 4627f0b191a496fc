/*
 * Flattens a list of FileGroup into one RecyclerView list in which each group takes a header
 * position followed by one position per file; every position query goes back through rowAt. Taps
 * on a row or on its checkbox reach the one listener set with setOnItemClickListener. selectAt and
 * deselectAt change the model, redraw every row and push the groups list into liveData.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.sweep.ease.app.R

/**
 * The large-file screen's list: per group a header row (its kind, all-selected box) then one row
 * per file (name, size, box). Positions count both kinds of rows. Selecting writes the groups back
 * to [liveData], which the screen observes to total the selection.
 */
class GroupAdapter(
    private val context: Context,
    private var groups: List<FileGroup>,
    private val fragmentManager: FragmentManager,
    private val liveData: MutableLiveData<List<FileGroup>>
) : RecyclerView.Adapter<ExpandableViewHolder>() {
    private var itemClick: ((GroupAdapter, View, Int) -> Unit)? = null

    /** A row: the group, and the file's index in it (-1 for the header). */
    private fun rowAt(position: Int): Pair<FileGroup, Int> {
        // start is the header position of the current group, and a group with n files covers
        // start..start+n. With file counts [2, 3], position 4 fails 4 <= 2, so start becomes 3; it
        // then passes 4 <= 6 and gives the second group with index 4-3-1 = 0. Position 3 gives
        // index -1, the header.
        var start = 0
        for (group in groups) {
            if (position <= start + group.items.size) return group to position - start - 1
            start += group.items.size + 1
        }
        // Reached for any position at or past getItemCount, including every position when groups
        // is empty.
        throw IndexOutOfBoundsException("position $position")
    }

    fun setGroups(list: List<FileGroup>?) {
        groups = list ?: emptyList()
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (GroupAdapter, View, Int) -> Unit) {
        itemClick = listener
    }

    fun isSelectedAt(position: Int): Boolean {
        val (group, index) = rowAt(position)
        return if (index < 0) group.isSelected else group.items[index].selected
    }

    fun selectAt(position: Int) = setSelectedAt(position, true)

    fun deselectAt(position: Int) = setSelectedAt(position, false)

    private fun setSelectedAt(position: Int, selected: Boolean) {
        val (group, index) = rowAt(position)
        if (index < 0) group.setSelected(selected) else group.items[index].setSelected(selected)
        // Redraws every row rather than one, so the header box and the file boxes all re-read
        // their state.
        notifyDataSetChanged()
        // Sets the same list instance. LiveData still dispatches to its active observers on every
        // set, and setValue must run on the main thread.
        liveData.value = groups
    }

    /**
     * Each group adds one header row plus its files, so file counts [2, 3] give 7.
     */
    override fun getItemCount() = groups.sumOf { it.items.size + 1 }

    override fun getItemViewType(position: Int) = if (rowAt(position).second < 0) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ExpandableViewHolder(
        LayoutInflater.from(context).inflate(if (viewType == 0) R.layout.bc else R.layout.item_clear_row, parent, false)
    )

    override fun onBindViewHolder(holder: ExpandableViewHolder, position: Int) {
        val (group, index) = rowAt(position)
        if (index < 0) {
            // An empty group shows an empty kind text and a formatted size of 0.
            holder.setText(R.id.time, group.items.firstOrNull()?.file?.mimeType ?: "")
            holder.setText(R.id.a9r, FileSizeFormatter.formatSize(group.items.sumOf { it.file.fileSize }))
            (holder.getView(R.id.checkbox) as CheckBox).isChecked = group.isSelected
        } else {
            val item = group.items[index]
            holder.setText(R.id.clear_item_name, item.file.name)
            holder.setText(R.id.clear_item_size, FileSizeFormatter.formatSize(item.file.fileSize))
            (holder.getView(R.id.checkbox) as CheckBox).isChecked = item.selected
        }
        // The position is read at tap time because the one seen at bind goes stale once rows move.
        // NO_POSITION means the row is leaving, so the tap is dropped.
        val click = View.OnClickListener { v ->
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) itemClick?.invoke(this, v, at)
        }
        holder.itemView.setOnClickListener(click)
        // The box gets the same listener, so tapping it reaches itemClick just like tapping the
        // row.
        holder.getView(R.id.checkbox).setOnClickListener(click)
    }
}
