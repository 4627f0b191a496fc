/*
 * Looks up row views by id and caches them, so rebinding a recycled row skips findViewById.
 */
package unnamed

import android.util.SparseArray
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The view holder of [GroupedListAdapter]: finds and caches the views of its row by id. */
class ExpandableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val views = SparseArray<View>()

    /**
     * The first lookup of an id searches the row and caches it. An id the row lacks throws a
     * NullPointerException.
     */
    fun getView(id: Int): View = views.get(id) ?: itemView.findViewById<View>(id)!!.also { views.put(id, it) }

    fun setText(id: Int, text: CharSequence?) {
        (getView(id) as TextView).text = text
    }
}
