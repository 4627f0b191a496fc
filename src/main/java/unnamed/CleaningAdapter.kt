/*
 * Shows category keys as rows of item_app_row, each with the category's name and icon looked up in
 * ResourceKeys.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.sweep.ease.app.R

/** The junk categories found so far by the optimize scan, newest first. */
class CleaningAdapter(private val activity: FragmentActivity) : RecyclerView.Adapter<ExpandableViewHolder>() {
    private val paths = mutableListOf<String>()

    fun addPath(path: String) {
        // Inserting at 0 puts each new key on top, and notifyItemInserted(0) animates just that
        // row.
        paths.add(0, path)
        notifyItemInserted(0)
    }

    override fun getItemCount() = paths.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ExpandableViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_app_row, parent, false))

    override fun onBindViewHolder(holder: ExpandableViewHolder, position: Int) {
        val key = paths[position]
        // A key with no name entry shows the raw key; a key with no icon entry keeps whatever icon
        // the recycled row had.
        holder.setText(R.id.app_row_name, ResourceKeys.keyNameMap[key]?.let { activity.getString(it) } ?: key)
        ResourceKeys.keyIconMap[key]?.let { (holder.getView(R.id.app_row_icon) as ImageView).setImageResource(it) }
        // The row's action view is always hidden here.
        holder.getView(R.id.app_row_action).visibility = android.view.View.GONE
    }
}
