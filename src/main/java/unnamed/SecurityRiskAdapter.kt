/*
 * Feeds a RecyclerView from a mutable list of RiskResult rows, where each row's riskType doubles
 * as its view type. Type 2 rows get an ad holder from layout i3 and are not bound here; other
 * types share layout i4 and are filled according to type 0, 1 or 3. An action tap reports the row
 * position to the listener, then either starts SecurityRiskDetailActivity or opens settings
 * through SecurityDataManager, using riskType as the request code. A dismiss tap removes the row
 * from the shared list, republishes that list through ScanResultHolder.results, animates the
 * removal and tells SecurityDataManager.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.normelia.file.app.security.activity.SecurityRiskDetailActivity
import com.normelia.file.app.security.holder.SecurityAdViewHolder
import com.safedk.android.utils.Logger
import com.sweep.ease.app.R

class SecurityRiskAdapter(private val activity: Activity, private val securityInfoList: MutableList<RiskResult>, private val clickListener: OnItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class SecurityRiskViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val iconView: ImageView = itemView.findViewById(R.id.ex)
        val titleView: TextView = itemView.findViewById(R.id.a3i)
        val subtitleView: TextView = itemView.findViewById(R.id.a3h)
        val dismissView: TextView = itemView.findViewById(R.id.s_)
        val actionView: TextView = itemView.findViewById(R.id.a4s)
    }

    /**
     * Returning riskType makes onCreateViewHolder receive it as viewType, so each row's holder
     * class follows from its riskType.
     */
    override fun getItemViewType(position: Int): Int {
        return securityInfoList[position].riskType
    }

    override fun getItemCount() = securityInfoList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val riskResult = securityInfoList[position]
        // Type 2 rows hold an ad and are not bound here
        if (riskResult.riskType != 2) {
            val list = riskResult.riskInfo
            // The cast holds because onCreateViewHolder builds a SecurityRiskViewHolder for every
            // view type other than 2.
            val riskHolder = holder as SecurityRiskViewHolder
            // Row types other than 0, 1 and 3 fall through with no content bound, but they still
            // get the dismiss handler below.
            when (riskResult.riskType) {
                0 -> {
                    riskHolder.iconView.setImageResource(R.drawable.ns)
                    try {
                        // The format string gets the number of risk entries; if riskInfo is null
                        // the argument is null, and a formatting exception leaves the title the
                        // holder already had.
                        riskHolder.titleView.text =
                            java.lang.String.format(activity.resources.getString(R.string.qd), list?.size)
                    } catch (e: Exception) {
                    }
                    riskHolder.subtitleView.text = activity.resources.getString(R.string.qc)
                    bindDetailClick(riskHolder, riskResult.riskType)
                }
                1 -> {
                    riskHolder.iconView.setImageResource(R.drawable.nr)
                    try {
                        riskHolder.titleView.text =
                            java.lang.String.format(activity.resources.getString(R.string.qj), list?.size)
                    } catch (e: Exception) {
                    }
                    riskHolder.subtitleView.text = activity.resources.getString(R.string.qi)
                    bindDetailClick(riskHolder, riskResult.riskType)
                }
                // Only type 3 sets actionView's text here, to string j2.
                3 -> {
                    riskHolder.iconView.setImageResource(R.drawable.nx)
                    riskHolder.titleView.text = activity.resources.getString(R.string.ql)
                    riskHolder.subtitleView.text = activity.resources.getString(R.string.qk)
                    riskHolder.actionView.text = activity.resources.getString(R.string.j2)
                    bindSettingsClick(riskHolder, riskResult.riskType)
                }
            }
            // The position is read at click time rather than at bind time, because earlier
            // removals shift rows; the listener gets the same position after removeItem has run,
            // so it then points at the next row or is no longer valid.
            riskHolder.dismissView.setOnClickListener {
                val removedPosition = holder.getAdapterPosition()
                removeItem(riskResult.riskType, riskResult, removedPosition)
                clickListener.onItemClick(removedPosition)
            }
        }
    }
    /**
     * viewType 2 maps to the ad layout; every other value, including types onBindViewHolder does
     * not handle, gets the risk row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(activity)
        var holder: RecyclerView.ViewHolder

        if (viewType == 2) {
            val view = inflater.inflate(R.layout.i3, parent, false)
            holder = SecurityAdViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.i4, parent, false)
            holder = SecurityRiskViewHolder(view)
        }

        return holder

    }

    /**
     * Handles the action tap for types 0 and 1. It reports the current position, shows a toast,
     * then opens SecurityRiskDetailActivity with the position as an extra and riskType as the
     * request code, so the result reaches activity tagged by type.
     */
    private fun bindDetailClick(holder: SecurityRiskViewHolder, riskType: Int) {
        holder.actionView.setOnClickListener {
            clickListener.onItemClick(holder.getAdapterPosition())
            ToastHelper.show(activity, StringDecoder.decode(
                if (riskType == 0) ""
                else ""
                , ""))
            val intent = Intent()
            intent.setClass(activity, SecurityRiskDetailActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), holder.getAdapterPosition())
            safeStartActivityForResult(activity, intent, riskType)
        }
    }

    /**
     * Handles the action tap for type 3. After reporting the position and showing a toast, it
     * hands riskType to SecurityDataManager.openSettingsForResult.
     */
    private fun bindSettingsClick(holder: SecurityRiskViewHolder, riskType: Int) {
        holder.actionView.setOnClickListener {
            clickListener.onItemClick(holder.adapterPosition)
            ToastHelper.show(activity, StringDecoder.decode("", ""))
            SecurityDataManager.openSettingsForResult(activity, riskType)
        }
    }

    /**
     * Removes by equality rather than by index, then publishes the same list instance; position is
     * used only for notifyItemRemoved.
     */
    private fun removeItem(riskType: Int, riskResult: RiskResult?, position: Int) {
        securityInfoList.remove(riskResult)
        ScanResultHolder.results.setValue(securityInfoList)
        notifyItemRemoved(position)
        SecurityDataManager.dismissRiskPrompt(activity, riskType)
    }

    companion object {
        // Starts the activity only when an intent is given
        @JvmStatic
        fun safeStartActivityForResult(activity: Activity, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) {
                return
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Receives an adapter position on every action or dismiss tap; it can be
     * RecyclerView.NO_POSITION (-1) if the holder is no longer laid out.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
