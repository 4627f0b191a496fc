/*
 * Shows a list of SecurityItem rows with an app icon, title and subtitle, using one of two row
 * layouts chosen by virusType. For type 0, tapping the action icon tells the OnUninstallListener,
 * calls AppUsageTracker.uninstall for the package and reports an event. For type 1, tapping the
 * whole row starts an activity built from the package name, falling back to a second intent on
 * ActivityNotFoundException. The item list is the caller's mutable list, shrunk through
 * removeItem. Any other type binds text and icon but attaches no click handler.
 */
package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.safedk.android.utils.Logger
import com.sweep.ease.app.R

class ThreatListAdapter(
    private val context: Activity,
    private val virusType: Int,
    private val items: MutableList<SecurityItem>,
    private val listener: OnUninstallListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnUninstallListener {
        fun onUninstallRequested(item: SecurityItem, position: Int)
    }

    class ThreatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView: ImageView = itemView.findViewById(R.id.ex)
        val titleView: TextView = itemView.findViewById(R.id.f0)
        val subtitleView: TextView = itemView.findViewById(R.id.f5)
        val actionView: ImageView = itemView.findViewById(R.id.a2z)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        // Type 0 uses layout i6; every other value, not just 1, uses i5.
        return if (virusType == 0) {
            ThreatViewHolder(inflater.inflate(R.layout.i6, parent, false))
        } else {
            ThreatViewHolder(inflater.inflate(R.layout.i5, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val viewHolder = holder as ThreatViewHolder

        // When the loader returns null the icon is left unset, so a recycled holder keeps the
        // previous row's drawable.
        AppIconLoader.loadIcon(context, item.packageName)?.let { viewHolder.iconView.setImageDrawable(it) }

        viewHolder.titleView.text = item.title
        viewHolder.subtitleView.text = item.subtitle

        if (virusType == 0) {
            viewHolder.actionView.setOnClickListener {
                // adapterPosition is read at click time rather than captured from bind, so it
                // follows earlier removals; it can be RecyclerView.NO_POSITION if the holder is
                // detached.
                listener.onUninstallRequested(item, viewHolder.adapterPosition)
                AppUsageTracker.uninstall(context, item.packageName)
                AppEventTracker.report(context, StringDecoder.decode("", ""))
            }
        } else if (virusType == 1) {
            viewHolder.itemView.setOnClickListener {
                val intent = Intent(StringDecoder.decode("", ""), Uri.parse(StringDecoder.decode("", "") + item.packageName)).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                }
                try {
                    // virusType is the request code, which in this branch is always 1.
                    startActivityForResultSafely(context, intent, virusType)
                } catch (e: ActivityNotFoundException) {
                    // The fallback intent carries no flags, and a failure here is not caught.
                    val fallbackIntent = Intent(StringDecoder.decode("", ""), Uri.parse(StringDecoder.decode("", "") + item.packageName))
                    startActivityForResultSafely(context, fallbackIntent, virusType)
                }
                // The event is reported whichever intent was started.
                AppEventTracker.report(context, StringDecoder.decode("", ""))
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Does nothing when the item is absent; position is passed to notifyItemRemoved as given and
     * is not checked against the item's actual index.
     */
    fun removeItem(item: SecurityItem, position: Int) {
        if (items.contains(item)) {
            items.remove(item)
            notifyItemRemoved(position)
        }
    }

    companion object {
        @JvmStatic
        fun startActivityForResultSafely(activity: Activity, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V")
            intent ?: return
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
