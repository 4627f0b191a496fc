/*
 * Lays groups out as consecutive runs of positions: an optional header, the group's children, then
 * an optional footer, each sized through the subclass's abstract hooks. Every position query
 * recomputes these runs from position 0. Each lookup therefore costs time linear in the group
 * count and always reflects the subclass's current counts. Binding dispatches on the computed type
 * to the header, child or footer hook. Taps on a header go to the listener set with
 * setOnGroupClickListener.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sweep.ease.app.R

/**
 * A RecyclerView adapter over groups: each group is an optional header, its children and an
 * optional footer. The view types are the resource ids `R.integer.group_header_type`,
 * `R.integer.aq` (child) and `R.integer.group_footer_type`, as GroupedGridLayoutManager expects.
 */
abstract class GroupedListAdapter(protected val mContext: Context) :
    RecyclerView.Adapter<ExpandableViewHolder>(), GroupSpanProvider {

    private var groupClickListener: ((GroupedListAdapter, ExpandableViewHolder, Int) -> Unit)? = null

    abstract fun getGroupCount(): Int
    abstract fun getChildrenCount(groupPosition: Int): Int
    abstract fun hasHeader(groupPosition: Int): Boolean
    abstract fun hasFooter(groupPosition: Int): Boolean
    abstract fun getHeaderLayout(viewType: Int): Int
    abstract fun getChildLayout(viewType: Int): Int
    abstract fun getFooterLayout(viewType: Int): Int
    abstract fun onBindHeaderViewHolder(viewHolder: ExpandableViewHolder, groupPosition: Int)
    abstract fun onBindFooterViewHolder(viewHolder: ExpandableViewHolder, groupPosition: Int)
    abstract fun onBindChildViewHolder(viewHolder: ExpandableViewHolder, groupPosition: Int, childPosition: Int)

    /** Called with (adapter, header holder, group position) when a group header is tapped. */
    fun setOnGroupClickListener(listener: (GroupedListAdapter, ExpandableViewHolder, Int) -> Unit) {
        groupClickListener = listener
    }

    fun notifyDataChanged() = notifyDataSetChanged()

    fun notifyChildrenInserted(groupPosition: Int) = notifyDataSetChanged()

    fun notifyChildrenRemoved(groupPosition: Int) = notifyDataSetChanged()

    /**
     * A group's row count is 1 for a header, plus its children, plus 1 for a footer. A group with
     * none of these takes no position at all.
     */
    private fun groupSize(group: Int) =
        (if (hasHeader(group)) 1 else 0) + getChildrenCount(group) + (if (hasFooter(group)) 1 else 0)

    /** The first adapter position of a group. */
    private fun groupStart(group: Int) = (0 until group).sumOf { groupSize(it) }

    override fun getItemCount(): Int = (0 until getGroupCount()).sumOf { groupSize(it) }

    override fun getGroupIndex(position: Int): Int {
        // Returns the first group whose run ends after position. For example, take group 0 with a
        // header, 2 children and a footer (4 rows) and group 1 with 3 children only. Position 5 is
        // past 4 but below 7, so it gives group 1. Any position past the last row gives -1.
        var start = 0
        for (group in 0 until getGroupCount()) {
            start += groupSize(group)
            if (position < start) return group
        }
        return -1
    }

    /**
     * In that example group 1 starts at 4 and has no header, so position 5 is child 5 - 4 - 0 = 1.
     */
    override fun getChildIndex(groupIndex: Int, position: Int): Int =
        position - groupStart(groupIndex) - (if (hasHeader(groupIndex)) 1 else 0)

    override fun getItemType(position: Int): Int {
        val group = getGroupIndex(position)
        val offset = position - groupStart(group)
        return when {
            // The header is tested first, so a childless group with both a header and a footer
            // maps offset 0 to the header and offset 1 to the footer.
            hasHeader(group) && offset == 0 -> R.integer.group_header_type
            hasFooter(group) && offset == groupSize(group) - 1 -> R.integer.group_footer_type
            else -> R.integer.aq
        }
    }

    /**
     * The three resource ids work as view types because they are distinct integers.
     * onCreateViewHolder passes the same value on to the layout hooks.
     */
    override fun getItemViewType(position: Int): Int = getItemType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExpandableViewHolder {
        val layout = when (viewType) {
            R.integer.group_header_type -> getHeaderLayout(viewType)
            R.integer.group_footer_type -> getFooterLayout(viewType)
            else -> getChildLayout(viewType)
        }
        return ExpandableViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: ExpandableViewHolder, position: Int) {
        val group = getGroupIndex(position)
        when (getItemType(position)) {
            R.integer.group_header_type -> {
                holder.itemView.setOnClickListener {
                    // The group is found again from the tap-time position, since the one computed
                    // at bind goes stale when rows shift.
                    val at = holder.bindingAdapterPosition
                    if (at != RecyclerView.NO_POSITION) groupClickListener?.invoke(this, holder, getGroupIndex(at))
                }
                onBindHeaderViewHolder(holder, group)
            }
            R.integer.group_footer_type -> onBindFooterViewHolder(holder, group)
            else -> onBindChildViewHolder(holder, group, getChildIndex(group, position))
        }
    }
}
