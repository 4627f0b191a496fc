/*
 * Home screen fragment that shows storage percentages, an ad container and a looping Lottie
 * animation, and sends shortcut taps to other activities. onCreateView inflates the binding, and
 * onViewCreated then sets the ATT status and points every shortcut at one click handler. Each
 * onResume launches a main-scope coroutine that loads storage stats, fills the percentages, shows
 * an ad and restarts the animation. Becoming visible repeats the ad and animation steps.
 * Destroying the view cancels pending coroutines and stops the stats loader.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.android.optimise.go.activity.JMOptimizeActivity
import com.normelia.file.app.fileclean.activity.DeepCleanAct
import com.normelia.file.app.fileclean.activity.FileCleanAct
import com.normelia.file.app.largefile.TCLargeFileAct
import com.normelia.file.app.runningapp.activity.BatteryInfoAct
import com.normelia.file.app.runningapp.activity.RunningAppManageAct
import com.normelia.file.app.security.activity.SecurityResultActivity
import com.normelia.file.app.settings.SettingsActivity
import com.normelia.file.utils.ATTUtil
import com.safedk.android.utils.Logger
import com.sweep.ease.app.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class HomeFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; every other use relies on that having run first.
     */
    private lateinit var binding: FragmentHomeBinding

    /**
     * Coroutines launched here run on the main dispatcher, so initData's view updates happen on
     * the main thread.
     */
    private val scope = MainScope()

    /**
     * Picks the destination from the tapped view's id; ids with no branch do nothing. The
     * ATT-dependent branches check ATT state at tap time, not at view creation.
     */
    private fun handleClick(view: View) {
        when (view.id) {
            R.id.shortcut_1 -> {
                startActivitySafely(this, Intent(activity, FileCleanAct::class.java))
            }
            R.id.shortcut_2 -> {
                startActivitySafely(this, Intent(activity, DeepCleanAct::class.java))
            }
            R.id.shortcut_3 -> {
                startActivitySafely(this, Intent(activity, RunningAppManageAct::class.java))
            }
            R.id.shortcut_4 -> {
                // With ATT opened go to the optimize screen, otherwise to the large file list
                if (ATTUtil.isAttOpened()) {
                    startActivitySafely(this, Intent(activity, JMOptimizeActivity::class.java))
                } else {
                    startActivitySafely(this, Intent(activity, TCLargeFileAct::class.java))
                }
            }
            R.id.shortcut_5 -> {
                startActivitySafely(this, Intent(activity, BatteryInfoAct::class.java))
            }
            // Three ids share this branch; lottie_view gets its listener in initViews, so tapping
            // the animation acts like shortcut 6.
            R.id.shortcut_6, R.id.rl_status_boost, R.id.lottie_view -> {
                // With ATT opened go to the optimize screen, otherwise to file cleaning
                if (ATTUtil.isAttOpened()) {
                    startActivitySafely(this, Intent(activity, JMOptimizeActivity::class.java))
                } else {
                    startActivitySafely(this, Intent(activity, FileCleanAct::class.java))
                }
            }
            R.id.shortcut_7 -> {
                startActivitySafely(this, Intent(activity, SecurityResultActivity::class.java))
            }
            R.id.shortcut_9 -> {
                startActivitySafely(this, Intent(activity, SettingsActivity::class.java))
            }
        }
    }

    private fun startLottieAnimation() {
        //设置Loading动画
        activity?.let {
            // Loads the composition synchronously on the calling thread; if it is null, the repeat
            // count and play call still apply to the view's current composition.
            val composition = LottieComposition.Factory.fromFileSync(it, StringDecoder.decode("", ""))
            composition?.let { binding.lottieView?.setComposition(it) } // hidden asset name: without it the layout's animation stays
            // INFINITE keeps the animation looping until it is stopped or the view goes away.
            binding.lottieView?.repeatCount = LottieDrawable.INFINITE
            binding.lottieView?.playAnimation()
        }
    }

    /**
     * Status text and icon are set once per view creation, so a later ATT change shows only after
     * the view is recreated.
     */
    private fun initViews() {
        // Set ATT status and view click events
        if (ATTUtil.isAttOpened()) {
            binding.cards.shortcut6.text = getString(R.string.home_status_att_on)
            binding.statusIcon.setImageResource(R.drawable.ic_home_status_att_on)
        } else {
            binding.cards.shortcut6.text = getString(R.string.home_status_att_off)
            binding.statusIcon.setImageResource(R.drawable.ic_home_status_att_off)
        }

        // Each listener forwards to handleClick, which routes by the view's id.
        binding.cards.shortcut1.setOnClickListener { handleClick(it) }
        binding.cards.shortcut2.setOnClickListener { handleClick(it) }
        binding.cards.shortcut3.setOnClickListener { handleClick(it) }
        binding.cards.shortcut4.setOnClickListener { handleClick(it) }
        binding.cards.shortcut5.setOnClickListener { handleClick(it) }
        binding.cards.shortcut6.setOnClickListener { handleClick(it) }
        binding.shortcut7.setOnClickListener { handleClick(it) }
        binding.lottieView.setOnClickListener { handleClick(it) }
        binding.shortcut9.setOnClickListener { handleClick(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 257 cancels the pending storage check, whatever the result code or
        // data.
        if (requestCode == 257) {
            StoragePermissionHelper.cancelPendingCheck()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without a parent container; the binding must exist before onViewCreated calls
        // initViews.
        binding = FragmentHomeBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // cancelChildren leaves the scope itself active, so a later onResume can still launch
        // initData.
        scope.coroutineContext.cancelChildren()
        StorageStatsLoader.stop()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so stats, ad and animation are refreshed each time the fragment
        // returns.
        initData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only the transition to visible acts; hiding does nothing. The same ad and animation
        // calls also run at the end of initData, so both paths can trigger them.
        if (isVisibleToUser) {
            startLottieAnimation()
            activity?.let {
                binding.adContainer.let { container ->
                    AdLoader.showAd(it, container)
                }
            }
        }

    }

    @SuppressLint("")
    private fun initData() {
        // Each call launches a new coroutine, and the texts are written after loadStats returns.
        // Example: usedPercent 63 and freePercent 37 show as "63%" and "37%".
        scope.launch {
            val stats = StorageStatsLoader.loadStats(activity)
            binding.percentText1?.text = "${stats.usedPercent}%"
            binding.percentText2?.text = "${stats.freePercent}%"

            activity?.let {
                binding.adContainer.let { container ->
                    AdLoader.showAd(it, container)
                }
            }

            startLottieAnimation()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }

        // Logs the call and starts the activity; a null intent is skipped
        @JvmStatic
        fun startActivitySafely(fragment: Fragment, intent: Intent?) {
            // The log line is written before the null check, so it appears even when no activity
            // is started.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            fragment.startActivity(intent)
        }
    }
}
