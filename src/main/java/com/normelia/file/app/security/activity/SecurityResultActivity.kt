/*
 * Shows the progress and results of a virus scan, after the user accepts a permission dialog that
 * is shown only when a stored setting is missing. Once accepted, initData waits three seconds and
 * then starts SecurityDataManager.startVirusScan. Progress reaches the screen through onProgress,
 * and the final list is stored in ScanResultHolder's LiveData. The activity reads that stored list
 * back through items() to decide whether to show a risk list or jump to ResultActivity. When the
 * user returns from acting on a listed item, onActivityResult may drop that item from the shared
 * list and leave once the list runs short.
 */
package com.normelia.file.app.security.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.normelia.file.app.base.ToolBarActivity
import com.normelia.file.app.sp.ResultActivity
import com.safedk.android.utils.Logger
import com.sweep.ease.app.R
import com.trustlook.sdk.data.Region
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActionLogger
import unnamed.ActivityChecker
import unnamed.Analytics
import unnamed.AppEventTracker
import unnamed.ConfigFlags
import unnamed.FunctionRecommendUtil
import unnamed.PermissionDialog
import unnamed.ResultCallback
import unnamed.RiskResult
import unnamed.ScanConfig
import unnamed.ScanProgressListener
import unnamed.ScanResultHolder
import unnamed.SecurityDataManager
import unnamed.SecurityResultBinding
import unnamed.SecurityRiskAdapter
import unnamed.SettingsHolder
import unnamed.StatusBarUtil
import unnamed.StringDecoder
import unnamed.UiHelper

/**
 * Receives scan progress as a ScanProgressListener; it is passed to startVirusScan as that
 * listener.
 */
class SecurityResultActivity : ToolBarActivity(), ScanProgressListener {
    private lateinit var binding: SecurityResultBinding
    /**
     * Set by showInterstitial and read by handleScanResults and onBackPressed, so the request is
     * made at most once per activity instance.
     */
    private var isInterstitialRequested = false
    private var adapter: SecurityRiskAdapter? = null
    /**
     * Position of the last clicked list item; onActivityResult removes this index when request
     * code 3 comes back.
     */
    private var selectedPosition = 0
    /**
     * Scan work and result handling run in this scope, and onDestroy cancels it so nothing touches
     * the views after the activity is gone.
     */
    private val scope: CoroutineScope = MainScope()
    private val handler = Handler()
    /**
     * Assigned only in initData, so it is uninitialised until the permission step has passed.
     */
    private lateinit var config: ScanConfig
    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the base activity sees the flag while it sets up.
        setImmersiveEnabled(true)
        super.onCreate(savedInstanceState)
        this.binding = SecurityResultBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        ActionLogger.track(this, StringDecoder.decode("", ""))
        setupViews()
        // A stored setting skips the dialog; otherwise the scan starts only after the dialog is
        // granted, and a refusal closes the screen.
        if (SettingsHolder.getInstance().contains(StringDecoder.decode("", ""))) {
            initData()
            playAnimation()
        } else PermissionDialog { granted: Boolean ->
            if (granted) {
                AppEventTracker.toast(this, StringDecoder.decode("", ""))
                // Saving the setting means later launches go straight to the scan.
                SettingsHolder.getInstance().put(StringDecoder.decode("", ""), true)
                initData()
                playAnimation()
            } else {
                finish()
            }
        }.show(getSupportFragmentManager(), StringDecoder.decode("", ""))

        AppEventTracker.track(StringDecoder.decode("", ""))
        Analytics.track(Analytics.EVENT_CATEGORY, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }

    private fun initData() {
        // The Region and both timeouts are fixed here; the timeouts are 30,000 ms, or 30 seconds
        // each.
        this.config = ScanConfig.Builder(this)
            .region(Region.INTL) // Set to overseas access
            .connectTimeout(30000) // Connection timeout (ms)
            .readTimeout(30000)
            .build()

        scope.launch {
            withContext(Dispatchers.IO) {
                // Waiting on Dispatchers.IO suspends the coroutine without blocking the main
                // thread, and the scan call then resumes on MainScope's dispatcher.
                delay(3000) // Scan after 3000 milliseconds
            }
            SecurityDataManager.startVirusScan(
                config,
                applicationContext,
                this@SecurityResultActivity
            ) { found ->
                val results = found.filterNotNull()
                // The callback's thread isn't fixed here, so view and LiveData updates are
                // relaunched on the main scope. logItems below runs directly in the callback.
                scope.launch {
                    binding.countText?.text = results.size.toString()
                    // handleScanResults reads the count back through items(), so this setValue
                    // must come before that call.
                    ScanResultHolder.getLiveData().setValue(results)
                    handleScanResults(results)
                }
                logItems(results)
            }
        }
    }

    private fun setupViews() {
        StatusBarUtil.setLightStatusBar(this, true)
        setupToolBar(binding.resultPanel, getString(R.string.ca))

        binding.actionButton.setOnClickListener {
            openResultPage()
            AppEventTracker.track(StringDecoder.decode("", ""))
        }
        // Shows 0 in the percentage text before any progress arrives.
        binding.percentText.text = String.format(
            getString(R.string.qb),
            0
        )
        binding.statusPanel.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0)
    }

    private fun handleScanResults(results: List<RiskResult>) {
        // Results can arrive after the activity has finished or been destroyed; this guard skips
        // all UI work in that case.
        if (ActivityChecker.isInvalid(this)) return

        binding.animationView.cancelAnimation()
        if (binding.scanPanel != null) binding.scanPanel.visibility = View.GONE

        // Uses the shared stored list, not the argument. With two results, 2 - 1 = 1 > 0 and the
        // list is shown; with one or none, the result page opens.
        if (items().size - 1 > 0) {
            if (!isInterstitialRequested && ConfigFlags.isEnabled(StringDecoder.decode("", "")) && ActionLogger.canRequest(
                    this,
                    StringDecoder.decode("", "")
                )
            ) {
                // Both branches end in showList: this one only after ActionLogger.request answers.
                showInterstitial(results)
            } else {
                showList(results)
            }
            setImmersiveEnabled(false)
            Analytics.track(Analytics.EVENT_CATEGORY, Analytics.EVENT_ACTION, StringDecoder.decode("", ""))
            FunctionRecommendUtil.markRecommended(StringDecoder.decode("", ""))
        } else {
            openResultPage()
        }
        // Persists any SettingsHolder changes made during this flow.
        SettingsHolder.getInstance().flush()
    }

    private fun logItems(results: List<RiskResult>) {
        for (item in results) {
            // Only risk type values 0, 1, 3 and 4 get a log entry; any other value, such as 2, is
            // skipped. A total count is logged afterwards.
            when (item.getRiskTypeValue()) {
                0 -> AppEventTracker.log(
                    this,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )

                1 -> AppEventTracker.log(
                    this,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )

                3 -> AppEventTracker.log(
                    this,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )

                4 -> AppEventTracker.log(
                    this,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )

                else -> {}
            }
        }
        AppEventTracker.log(this, StringDecoder.decode("", ""), "" + results.size)
    }

    private fun showInterstitial(list: List<RiskResult>) {
        isInterstitialRequested = true
        // The list is shown whether the callback reports granted or denied; denial adds one extra
        // track event.
        ActionLogger.request(this, StringDecoder.decode("", ""), object : ResultCallback() {
            override fun onGranted(message: String, result: String) {
                super.onGranted(message, result)
                showList(list)
            }

            override fun onDenied(message: String, result: String) {
                super.onDenied(message, result)
                ActionLogger.track(this@SecurityResultActivity, StringDecoder.decode("", ""))
                showList(list)
            }
        })
    }

    private fun showList(list: List<RiskResult>) {
        if (ActivityChecker.isInvalid(this)) return

        // Safe calls allow these views to be absent from the inflated layout.
        binding.resultAnimationView?.cancelAnimation()
        binding.resultPanel?.visibility = View.VISIBLE
        binding.loadingPanel?.visibility = View.GONE
        binding.progressPanel?.visibility = View.VISIBLE
        binding.statusPanel?.setBackgroundColor(resources.getColor(R.color.ee))
        StatusBarUtil.setStatusBarColor(this, resources.getColor(R.color.ee), 0)
        if (binding.scanPanel != null) binding.scanPanel.visibility = View.GONE

        // Runs before the list is built: with one stored item or fewer the result page opens and
        // the activity finishes.
        finishIfEmpty()
        setupRecycler(list)
    }

    private fun setupRecycler(list: List<RiskResult>) {
        // An empty list never gets an adapter; the user goes straight to the result page.
        if (list.isEmpty()) {
            openResultPage()
            return
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = SecurityRiskAdapter(
            this,
            list as MutableList<RiskResult>,
            object : SecurityRiskAdapter.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    selectedPosition = position
                    // Every click rechecks the stored count, so a list of one or fewer items
                    // leaves the screen.
                    finishIfEmpty()
                }
            }
        )
        binding.recyclerView.layoutAnimation = AnimationUtils.loadLayoutAnimation(this, R.anim.ac)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.scheduleLayoutAnimation()
    }

    private fun playAnimation() {
        val composition = LottieComposition.Factory.fromFileSync(this, StringDecoder.decode("", ""))
        // If the asset fails to load, playback still starts on whatever composition the view
        // already has.
        if (composition != null) binding.animationView.setComposition(composition)
        binding.animationView.repeatCount = LottieDrawable.INFINITE
        binding.animationView.playAnimation()
    }

    private fun items(): MutableList<RiskResult> {
        // Throws if the LiveData has never been set; finishIfEmpty catches that, but
        // onActivityResult does not.
        return ScanResultHolder.getLiveData().getValue()!! as MutableList<RiskResult>
    }

    private fun finishIfEmpty() {
        try {
            // Matches the threshold in handleScanResults: size 1 gives 0 and leaves, size 2 gives
            // 1 and stays.
            if (items().size - 1 <= 0) {
                openResultPage()
            }
        } catch (ignored: Exception) {
        }
    }

    private fun openResultPage() {
        val intent = Intent(this, ResultActivity::class.java)
        // The result page gets one fixed extra; finish() below removes this screen from the back
        // stack.
        intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        safedkStartActivity(this, intent)
        AppEventTracker.toast(this, StringDecoder.decode("", ""))
        finish()
    }

    private fun updateProgress(progress: Int, packageName: String) {
        binding.percentText.visibility = View.VISIBLE
        binding.progressBar.visibility = View.VISIBLE

        // A package name appears only once progress passes zero.
        if (progress > 0) {
            binding.subtitleText.visibility = View.VISIBLE
            binding.subtitleText.text = packageName
        }
        // Values above 100 leave the text and bar untouched. A value of 45 shows 45 in the text
        // and sets the bar to 450.
        if (progress <= 100) {
            binding.percentText.text = String.format(
                getString(R.string.qb),
                progress
            )
            binding.progressBar.progress = progress * 10
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val items = items()
        // Request code 3 with the setting now off removes the selected item from the shared list,
        // updates the adapter and republishes the list.
        if (requestCode == 3 && !SecurityDataManager.isSettingEnabled(this)) {
            items.removeAt(selectedPosition)
            if (adapter != null) adapter!!.notifyItemRemoved(selectedPosition)
            ScanResultHolder.getLiveData().setValue(items)
            finishIfEmpty()
            AppEventTracker.toast(this, StringDecoder.decode("", ""))
        } else if (resultCode == RESULT_OK && (requestCode == 0 || requestCode == 1 || requestCode == 4)) {
            setupRecycler(items())
            finishIfEmpty()
            if (requestCode == 4) AppEventTracker.toast(this, StringDecoder.decode("", ""))
        }
    }

    override fun onBackPressed() {
        try {
            // When isFinishingCheck is false, the recommend screen is shown instead of the normal
            // back action; its flag is true only if no request was made yet and the config flag is
            // on.
            if (!isFinishingCheck()) {
                if (isInterstitialRequested || !ConfigFlags.isEnabled(StringDecoder.decode("", ""))) FunctionRecommendUtil.showRecommendActivity(
                    this,
                    false
                )
                else FunctionRecommendUtil.showRecommendActivity(this, true)
            } else {
                super.onBackPressed()
            }
        } catch (e: Exception) {
            // Any exception falls back to the normal back behaviour.
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
        // Stops the looping scan animation along with the cancelled coroutines.
        binding.animationView?.cancelAnimation()
    }

    override fun onProgress(progress: Int, packageName: String) {
        // Views are updated through UiHelper.postDelayed with no delay, not directly inside the
        // listener callback.
        UiHelper.postDelayed({ this.updateProgress(progress, packageName) }, 0)
    }

    companion object {
        @JvmStatic
        fun safedkStartActivity(context: Context, intent: Intent?) {
            // Logs the call, then starts the activity; a null intent is logged but not started.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

}
