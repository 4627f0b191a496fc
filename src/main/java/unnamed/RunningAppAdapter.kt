/*
 * Binds a private copy of the given PackageInfo list and a set of stopped package names to rows of
 * R.layout.item_app_row. After a tap, a screen changes rows through removeItem or refreshItem.
 * Both methods tell RecyclerView which position changed.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.sweep.ease.app.R

/**
 * The apps of the running-apps and battery screens: icon and label; a tap calls [onItemClick] with
 * the position (the screens open the app's settings page). With [showAction] a row also shows a
 * "stop" button, which turns to "stopped" after [refreshItem].
 */
class RunningAppAdapter(
    private val context: Context,
    list: List<PackageInfo>,
    private val showAction: Boolean,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<ExpandableViewHolder>() {
    private val items = list.toMutableList()
    /**
     * Keyed by package name, so a stopped state follows the app when rows shift after removals.
     */
    private val stopped = HashSet<String>()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ExpandableViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_app_row, parent, false))

    override fun onBindViewHolder(holder: ExpandableViewHolder, position: Int) {
        val info = items[position]
        val pm = context.packageManager
        val app = info.applicationInfo
        // Without applicationInfo, the row shows the package name and no icon.
        holder.setText(R.id.app_row_name, app?.loadLabel(pm) ?: info.packageName)
        (holder.getView(R.id.app_row_icon) as ImageView).setImageDrawable(app?.loadIcon(pm))
        val action = holder.getView(R.id.app_row_action)
        action.visibility = if (showAction) View.VISIBLE else View.GONE
        val isStopped = info.packageName in stopped
        holder.setText(R.id.app_row_action, context.getString(if (isStopped) R.string.b_stopped else R.string.b_stop))
        action.isEnabled = !isStopped
        val click = View.OnClickListener {
            // Reads the position at tap time, because removals shift rows after binding;
            // NO_POSITION means the row is leaving, and the tap is dropped.
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) onItemClick(at)
        }
        action.setOnClickListener(click)
        holder.itemView.setOnClickListener(click)
    }

    fun removeItem(info: PackageInfo, index: Int) {
        // A stale index is ignored: 3 after the list shrank to 3 items, or an index that now holds
        // another package.
        if (index in items.indices && items[index].packageName == info.packageName) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun refreshItem(info: PackageInfo, index: Int) {
        // The set records the state; notifyItemChanged rebinds row index so it shows the stopped
        // text and a disabled button.
        stopped.add(info.packageName)
        notifyItemChanged(index)
    }
}
