/*
 * Binds one row per ClearAppItem, showing its name and icon. Each bind sets a click handler that
 * starts the item's first target class and passes the app key as an extra.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.sweep.ease.app.R

/** The supported installed apps of the app-specific clean; a tap opens the item's target screen for its app key. */
class AppsCleanAdapter(private val context: Context, private val items: List<ClearAppItem>) :
    RecyclerView.Adapter<ExpandableViewHolder>() {

    /**
     * One row per item, with no headers or groups.
     */
    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ExpandableViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_app_row, parent, false))

    override fun onBindViewHolder(holder: ExpandableViewHolder, position: Int) {
        val item = items[position]
        holder.setText(R.id.app_row_name, item.appName)
        (holder.getView(R.id.app_row_icon) as ImageView).setImageResource(item.icon)
        // The row's action view is always hidden in this list.
        holder.getView(R.id.app_row_action).visibility = View.GONE
        holder.itemView.setOnClickListener {
            // the app key goes under the extra key that TCApplicationClearActivity reads (hidden there)
            val intent = Intent(context, item.target[0]).putExtra(StringDecoder.decode("", ""), item.appKey)
            // Android needs a new task to start an activity from a context that is not an
            // activity, and throws without it.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
