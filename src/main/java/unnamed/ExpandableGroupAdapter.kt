/*
 * Presents GroupItem entries as a grouped list. Each group has a header showing its formatted
 * size, its time and a checkbox, and its FileItem children appear only while the group is
 * expanded. Subclasses supply the child layout and child binding, and receive row taps through
 * onChildSelected. Check and expand state live on the GroupItem and FileItem objects themselves.
 * Every checkbox click updates that state, refreshes the whole list and then passes the full group
 * list to the optional OnGroupsChangedListener.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.CheckBox
import androidx.fragment.app.FragmentManager
import org.litepal.R

abstract class ExpandableGroupAdapter(
    private val context: Context,
    private var groups: List<GroupItem>,
    private val fragmentManager: FragmentManager
) : GroupedListAdapter(context) {

    private var groupChangeListener: OnGroupsChangedListener? = null

    override fun getGroupCount(): Int {
        return groups?.size ?: 0
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // A collapsed group reports no children, so expanding or collapsing only flips isExpanded
        // and notifies; the children list itself is never changed.
        if (!isGroupExpanded(groupPosition)) return 0
        val group = groups[groupPosition]
        return group.children.size
    }

    override fun getHeaderLayout(viewType: Int): Int {
        return com.sweep.ease.app.R.layout.bc
    }

    override fun getChildLayout(viewType: Int): Int {
        return getChildLayoutId()
    }

    override fun getFooterLayout(viewType: Int): Int {
        return 0
    }

    override fun hasHeader(groupPosition: Int): Boolean {
        return true
    }

    override fun onBindHeaderViewHolder(viewHolder: ExpandableViewHolder, groupPosition: Int) {
        val group = groups[groupPosition]
        viewHolder.setText(com.sweep.ease.app.R.id.a9r, FileSizeFormatter.formatSize(group.size))
        viewHolder.setText(butterknife.R.id.time, group.time)

        val cb =
            viewHolder.getView(R.id.checkbox) as CheckBox

        // The box is set from the model on every bind and the click listener is replaced each
        // time, so a reused row always reflects and acts on the group now bound to it.
        cb.isChecked = group.isChecked

        cb.setOnClickListener {
            onGroupCheckChanged(group, this, it)
        }
    }

    override fun onBindFooterViewHolder(viewHolder: ExpandableViewHolder, groupPosition: Int) {
    }

    override fun hasFooter(groupPosition: Int): Boolean {
        return false
    }

    override fun onBindChildViewHolder(viewHolder: ExpandableViewHolder, groupPosition: Int, childPosition: Int) {
        val group = groups[groupPosition]
        val cb =
            viewHolder.getView(R.id.checkbox) as CheckBox
        val child = group.children[childPosition]
        // The subclass binds the child's own views first; the checkbox state is then applied from
        // child.isChecked.
        bindChildViewHolder(viewHolder, child)
        cb.isChecked = child.isChecked
        cb.setOnClickListener {
            onChildCheckChanged(child, group, this, it)
        }
        viewHolder.itemView.setOnClickListener { onChildClicked(this, group, childPosition, it) }
    }

    abstract fun onChildSelected(child: FileItem)


    fun expandGroup(groupPosition: Int) {
        expandGroup(groupPosition, true)
    }

    fun collapseGroup(groupPosition: Int) {
        collapseGroup(groupPosition, true)
    }

    /**
     * isExpanded is set before notifying, so getChildrenCount already returns the new count when
     * the change is reported; animate picks an insert notification over a full refresh.
     */
    fun expandGroup(groupPosition: Int, animate: Boolean) {
        groups[groupPosition].isExpanded = true
        if (animate) {
            notifyChildrenInserted(groupPosition)
        } else {
            notifyDataChanged()
        }
    }

    fun collapseGroup(groupPosition: Int, animate: Boolean) {
        groups[groupPosition].isExpanded = false
        if (animate) {
            notifyChildrenRemoved(groupPosition)
        } else {
            notifyDataChanged()
        }
    }

    fun isGroupExpanded(groupPosition: Int): Boolean {
        return groups[groupPosition].isExpanded
    }

    fun getContext(): Context {
        return context
    }


    fun setOnGroupsChangedListener(listener: OnGroupsChangedListener) {
        groupChangeListener = listener
    }

    abstract fun getChildLayoutId(): Int

    abstract fun bindChildViewHolder(
        holder: ExpandableViewHolder,
        child: FileItem
    )

    private fun onGroupCheckChanged(
        group: GroupItem,
        adapter: ExpandableGroupAdapter,
        v: View
    ) {
        // The new group state is copied onto every child, including those of a collapsed group;
        // e.g. an unchecked group with children [checked, unchecked] ends checked with both
        // children checked.
        group.isChecked = !group.isChecked
        for (child in group.children) {
            child.isChecked = group.isChecked
        }
        // A full refresh redraws the header and child boxes together; the listener then gets the
        // whole group list, not just this group.
        adapter.notifyDataChanged()
        val onGroupsChangedListener = adapter.groupChangeListener
        if (onGroupsChangedListener != null) {
            onGroupsChangedListener.onGroupsChanged(adapter.groups)
        }

    }

    private fun onChildCheckChanged(
        child: FileItem,
        group: GroupItem,
        adapter: ExpandableGroupAdapter,
        v: View
    ) {
        child.isChecked = !child.isChecked
        // The group stays checked only while all of its children are checked.
        var anyUnChecked = false
        for (c in group.children) {
            if (!c.isChecked) {
                anyUnChecked = true
                break
            }
        }
        // Example: two of three children are checked; checking the third leaves none unchecked, so
        // the group becomes checked, and unchecking any child later clears it again.
        group.isChecked = anyUnChecked.not()
        adapter.notifyDataChanged()
        val onGroupsChangedListener = adapter.groupChangeListener
        if (onGroupsChangedListener != null) {
            onGroupsChangedListener.onGroupsChanged(adapter.groups)
        }
    }

    companion object {
        private fun onChildClicked(
            adapter: ExpandableGroupAdapter,
            group: GroupItem,
            childPosition: Int,
            v: View
        ) {
            // The child is looked up by position when the tap happens, in the group captured at
            // bind time.
            val child = group.children[childPosition]
            adapter.onChildSelected(child)
        }
    }

    interface OnGroupsChangedListener {
        fun onGroupsChanged(list: List<GroupItem>)
    }

}
