/*
 * Shows a list of files in a RecyclerView, each row with the file's name, its formatted size, an
 * icon chosen by fileType and a checkbox. The checkbox state comes from a set of selected
 * positions that the caller passes in and this adapter changes in place, so the caller sees every
 * toggle. Tapping a row's container toggles its selection, tells the listener, and rebinds with a
 * payload so only the checkbox is redrawn. Tapping the icon, name or size reports that file to the
 * listener instead. updateData swaps the list and redraws every row.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.normelia.file.data.largefile.base.BaseLargeFile
import com.sweep.ease.app.R

import java.io.File
import java.util.HashSet

/**
 * Selection is stored by adapter position, not by file.
 */
class LargeFileAdapter(
    private val context: Context,
    private var largeFiles: List<BaseLargeFile>,
    private val fileType: Int,
    private val listener: FileActionListener,
    private val selectedPositions: HashSet<Int>
) : RecyclerView.Adapter<LargeFileAdapter.LargeFileViewHolder>() {

    interface FileActionListener {
        fun onSelectionChanged(selected: Boolean, position: Int)
        fun onFileClicked(largeFile: BaseLargeFile)
    }

    /**
     * Leaves selectedPositions untouched, so positions chosen before the swap stay marked.
     */
    fun updateData(largeFiles: List<BaseLargeFile>) {
        this.largeFiles = largeFiles
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LargeFileViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.ej, parent, false)
        return LargeFileViewHolder(view)
    }

    /**
     * Click listeners are set again on every bind, and each one captures the position it was bound
     * with.
     */
    override fun onBindViewHolder(holder: LargeFileViewHolder, position: Int) {
        holder.name.text = largeFiles[position].name
        holder.size.text = FileSizeFormatter.formatSize(largeFiles[position].fileSize)
        // Types 0 and 1 show a thumbnail loaded from the file itself, the others a fixed icon
        when (fileType) {
            // Any fileType other than 0 to 4 sets no image here.
            0,
            1 -> {
                Glide.with(context)
                    .load(File(largeFiles[position].filePath))
                    .into(holder.icon)
            }

            2 -> {
                holder.icon.setImageResource(R.mipmap.e)
            }

            3 -> {
                holder.icon.setImageResource(R.mipmap.f)
            }

            4 -> {
                holder.icon.setImageResource(R.mipmap.g)
            }
        }

        holder.checkBox.isChecked = selectedPositions.contains(position)

        holder.container.setOnClickListener {
            toggleSelection(position)
        }
        holder.icon.setOnClickListener {
            onIconClick(position)
        }
        holder.name.setOnClickListener {
            onTitleClick(position)
        }
        holder.size.setOnClickListener {
            onSizeClick(position)
        }
    }

    /**
     * For example, tapping position 3 when it isn't in the set adds it, calls
     * onSelectionChanged(true, 3), then rebinds row 3 with a payload.
     */
    private fun toggleSelection(position: Int) {
        if (selectedPositions.contains(position)) {
            selectedPositions.remove(position)
        } else {
            selectedPositions.add(position)
        }
        listener.onSelectionChanged(selectedPositions.contains(position), position)
        // The non-empty payload sends the rebind down the partial path of the three-argument
        // onBindViewHolder.
        notifyItemChanged(position, true)
    }


    /**
     * The icon, title and size handlers all report the same file at that position.
     */
    private fun onIconClick(position: Int) {
        listener.onFileClicked(largeFiles[position])
    }

    private fun onTitleClick(position: Int) {
        listener.onFileClicked(largeFiles[position])
    }

    private fun onSizeClick(position: Int) {
        listener.onFileClicked(largeFiles[position])
    }

    /**
     * An empty payload list happens on a first bind or after updateData.
     */
    override fun onBindViewHolder(
        holder: LargeFileViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            // If there are no payloads, perform a full update
            onBindViewHolder(holder, position)
        } else {
            // A payload means only the selection state has changed
            holder.checkBox.isChecked = selectedPositions.contains(position)
        }
    }

    override fun getItemCount() : Int {
        return largeFiles.size
    }

    /**
     * Looks up each child view once, when the holder is created, so binds reuse the stored views.
     */
    class LargeFileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val rootView: View = itemView
        val icon: ImageView = itemView.findViewById(butterknife.R.id.icon)
        val name: TextView = itemView.findViewById(R.id.a__)
        val size: TextView = itemView.findViewById(R.id.a_b)
        val checkBox: AppCompatCheckBox = itemView.findViewById(R.id.uk)
        val container : FrameLayout = itemView.findViewById(R.id.iq)

    }

}
