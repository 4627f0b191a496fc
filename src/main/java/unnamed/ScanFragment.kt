/*
 * Shows the junk-scan result list. onViewCreated either shows the stored results at once or starts
 * a scan and waits for its finished event. showResult then loads the rows, checks them all and
 * updates the total. The check boxes edit the shared selected set, which both the total and the
 * clean button read. All view work runs in a main-thread scope that onDestroy cancels.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.optimise.go.activity.JMOptimizeActivity
import com.sweep.ease.app.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The result of the optimize junk scan: the categories with junk (all selected), their total, and
 * a button that hands the selected categories to [JMOptimizeActivity.doClean]. Without a finished
 * scan (the first-run screen) it runs one first. [setOnFinished] is told when the result shows.
 */
class ScanFragment(private val launchedFromOutside: Boolean = false) : Fragment() {
    private val scope = MainScope()
    private var onFinished: Runnable? = null
    private val items = mutableListOf<ScanItem>()
    /**
     * Keys of the checked rows; membership, not list order, decides what is summed and cleaned.
     */
    private val selected = HashSet<String>()
    private lateinit var totalText: TextView
    private lateinit var list: RecyclerView

    fun setOnFinished(callback: Runnable?) {
        onFinished = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.scan_result, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        totalText = view.findViewById(R.id.scan_result_total)!!
        list = view.findViewById(R.id.scan_result_list)!!
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = ResultAdapter()
        // Sends the checked keys in list order; outside JMOptimizeActivity the click does nothing.
        view.findViewById<View>(R.id.scan_result_clean)!!.setOnClickListener {
            (activity as? JMOptimizeActivity)?.doClean(items.map { it.path }.filter { it in selected })
        }
        // Stored results count as complete when there are at least as many as there are icon keys;
        // otherwise a new scan runs.
        if (CleanDataRepository.scanResults.size >= ResourceKeys.keyIconMap.size) {
            showResult()
        } else {
            // Only the finished event shows the list; earlier progress events are ignored here.
            CleanDataRepository.startScan(requireContext(), {}, { result ->
                if (result.finished) scope.launch { showResult() }
            })
        }
    }

    private fun showResult() {
        scope.launch {
            items.clear()
            items.addAll(CleanDataRepository.getListData())
            selected.addAll(items.map { it.path })
            list.adapter?.notifyDataSetChanged()
            updateTotal()
            // Runs after the list and the total are updated, once per showing.
            onFinished?.run()
        }
    }

    private fun updateTotal() {
        // Sums only the checked rows: with rows of 100 and 50 bytes and only the first checked,
        // 100 bytes are formatted.
        totalText.text = FileSizeFormatter.formatSize(items.filter { it.path in selected }.sumOf { it.size })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling drops launches that have not run yet, so a late result no longer touches the
        // views or calls onFinished.
        scope.cancel()
    }

    private inner class ResultAdapter : RecyclerView.Adapter<ExpandableViewHolder>() {
        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ExpandableViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_clear_row, parent, false))

        override fun onBindViewHolder(holder: ExpandableViewHolder, position: Int) {
            val item = items[position]
            // A mapped string resource names the row; without one, the raw key is shown.
            holder.setText(R.id.clear_item_name, ResourceKeys.keyNameMap[item.path]?.let { getString(it) } ?: item.path)
            holder.setText(R.id.clear_item_size, FileSizeFormatter.formatSize(item.size))
            ResourceKeys.keyIconMap[item.path]?.let { (holder.getView(R.id.clear_item_image) as ImageView).setImageResource(it) }
            val box = holder.getView(R.id.checkbox) as CheckBox
            box.isChecked = item.path in selected
            box.setOnClickListener {
                if (box.isChecked) selected.add(item.path) else selected.remove(item.path)
                updateTotal()
            }
        }
    }
}
