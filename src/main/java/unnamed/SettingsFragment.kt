/*
 * Shows a settings screen whose rows open a rating dialog, a share chooser, an external link and a
 * notification reminder screen. onCreateView inflates the binding before onViewCreated wires the
 * listeners, so setupViews relies on that order. Every row routes through handleClick, which
 * matches the clicked view against the binding's rows and does nothing when the fragment has no
 * activity. Activities start through safeStartActivity, which logs each call and drops a null
 * intent.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.normelia.file.app.notification.NotificationRemindActivity
import com.normelia.file.app.widgets.RatingDialogFragment
import com.normelia.file.utils.ATTUtil
import com.safedk.android.utils.Logger
import com.sweep.ease.app.R

class SettingsFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws an uninitialized-property exception.
     */
    private lateinit var binding: FragmentSettingsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSettingsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        // Push the header content below the status bar
        val statusBarHeight = StatusBarUtil.getStatusBarHeight(activity)
        // setPadding replaces all four sides, so any left, right or bottom padding on the header
        // becomes zero.
        binding.headerLayout.setPadding(0, statusBarHeight, 0, 0)

        binding.rateItem.setOnClickListener { handleClick(it) }
        binding.shareItem.setOnClickListener { handleClick(it) }
        binding.linkItem.setOnClickListener { handleClick(it) }
        binding.notifyItem.setOnClickListener { handleClick(it) }

        // The notification reminder entry is shown only when enabled
        if (ATTUtil.isAttOpened()) {
            binding.notifyItem.visibility = View.VISIBLE
        } else {
            binding.notifyItem.visibility = View.GONE
        }
    }

    private fun handleClick(v: View) {
        // A detached fragment has no activity, so clicks are ignored then.
        val activity = activity ?: return

        when {
            v == binding.rateItem -> {
                if (!activity.isFinishing) {
                    showDialog()
                }
            }
            v == binding.shareItem -> share()
            v == binding.linkItem -> {
                // Starting this intent throws when nothing can handle it; the exception is
                // swallowed, so the click simply does nothing.
                try {
                    safeStartActivity(
                        this,
                        Intent(StringDecoder.decode("", ""), Uri.parse(StringDecoder.decode("", "")))
                    )
                } catch (e: Exception) {
                    // Ignored when no activity can handle the intent.
                }
            }
            v == binding.notifyItem -> {
                if (!activity.isFinishing) {
                    safeStartActivity(this, Intent(activity, NotificationRemindActivity::class.java))
                }
            }
        }
    }

    private fun showDialog() {
        val activity = activity ?: return
        // Checked again here because showDialog reads activity itself instead of taking the
        // caller's value.
        if (activity.isFinishing) return
        RatingDialogFragment
            .newInstance()
            .show(activity.supportFragmentManager, StringDecoder.decode("", ""))
    }

    private fun share() {
        safeStartActivity(
            this,
            Intent.createChooser(
                Intent(
                    StringDecoder.decode("", ""),
                    Uri.fromParts(StringDecoder.decode("", ""), StringDecoder.decode("", ""), null)
                ),
                getString(R.string.gm)
            )
        )
    }

    companion object {
        // Logs the call, then starts the intent if there is one
        @JvmStatic
        fun safeStartActivity(fragment: Fragment, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            // The log line is written before this check, so it appears even when nothing starts.
            if (intent == null) {
                return
            }
            fragment.startActivity(intent)
        }
    }
}
