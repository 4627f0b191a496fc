package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sweep.ease.app.R
import java.io.File

/**
 * TCLargeFileAct's list: each group's header row followed by its files. A tap on a row is handed
 * to the click listener (the screen toggles it); every check change is written back to the
 * groups' LiveData so the screen re-counts the selected size. A tap on a file's icon shows its info.
 */
class GroupAdapter(
    private val context: Context,
    private var groups: List<FileGroup>,
    private val fragmentManager: FragmentManager,
    private val liveData: MutableLiveData<List<FileGroup>>
) : RecyclerView.Adapter<GroupAdapter.RowHolder>() {

    private var itemClickListener: ((RecyclerView.Adapter<*>, View, Int) -> Unit)? = null

    fun setOnItemClickListener(listener: (RecyclerView.Adapter<*>, View, Int) -> Unit) {
        itemClickListener = listener
    }

    fun setGroups(groups: List<FileGroup>?) {
        this.groups = groups ?: ArrayList()
        notifyDataSetChanged()
    }

    // (group, item) at a row; item -1 for a group's header row
    private fun locate(position: Int): Pair<Int, Int> {
        var start = 0
        for ((g, group) in groups.withIndex()) {
            if (position == start) return Pair(g, -1)
            if (position <= start + group.items.size) return Pair(g, position - start - 1)
            start += group.items.size + 1
        }
        throw IndexOutOfBoundsException("row $position")
    }

    fun isSelectedAt(position: Int): Boolean {
        val (g, i) = locate(position)
        return if (i < 0) groups[g].isSelected else groups[g].items[i].selected
    }

    fun selectAt(position: Int) = setSelectedAt(position, true)

    fun deselectAt(position: Int) = setSelectedAt(position, false)

    private fun setSelectedAt(position: Int, selected: Boolean) {
        val (g, i) = locate(position)
        if (i < 0) groups[g].setSelected(selected) else groups[g].items[i].setSelected(selected)
        notifyDataSetChanged()
        liveData.value = groups
    }

    override fun getItemViewType(position: Int): Int = if (locate(position).second < 0) 0 else 1

    override fun getItemCount(): Int = groups.sumOf { it.items.size + 1 }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val layout = if (viewType == 0) R.layout.large_file_group_header else R.layout.ej
        return RowHolder(LayoutInflater.from(context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val (g, i) = locate(position)
        val group = groups[g]
        if (i < 0) {
            holder.name.text = context.getString(R.string.large_file_group, group.items.size)
            holder.size.text = FileSizeFormatter.format(group.items.sumOf { it.file.fileSize })
            holder.check.isChecked = group.isSelected
        } else {
            val file = group.items[i].file
            holder.name.text = file.name
            holder.size.text = FileSizeFormatter.format(file.fileSize)
            holder.check.isChecked = group.items[i].selected
            val icon = holder.icon!!
            when (file.mode) {
                0, 1 -> Glide.with(context).load(File(file.filePath)).into(icon)
                2 -> icon.setImageResource(R.mipmap.e)
                3 -> icon.setImageResource(R.mipmap.f)
                else -> icon.setImageResource(R.mipmap.g)
            }
            icon.setOnClickListener {
                FileInfoDialogFragment.newInstance(file).show(fragmentManager, FileInfoDialogFragment::class.java.simpleName)
            }
        }
        holder.itemView.setOnClickListener { v ->
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) itemClickListener?.invoke(this, v, at)
        }
        holder.check.setOnClickListener { v ->
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) itemClickListener?.invoke(this, v, at)
        }
    }

    class RowHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView? = itemView.findViewById(butterknife.R.id.icon)
        val name: TextView = itemView.findViewById(R.id.a__)
        val size: TextView = itemView.findViewById(R.id.a_b)
        val check: CompoundButton = itemView.findViewById(R.id.uk)
    }
}
