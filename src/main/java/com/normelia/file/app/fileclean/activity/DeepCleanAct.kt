/*
 * Hosts a scan fragment above a page of four cleaning entry cards and a native ad. While the scan
 * runs, the page is immersive with one status bar colour. When the fragment reports that it has
 * finished, the scan container is hidden, the toolbar is shown and the status bar colour changes.
 * Each card opens its own cleaning screen and closes this one. The companion helper skips null
 * intents.
 */
package com.normelia.file.app.fileclean.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.normelia.file.app.appspecialoptimize.activity.TCAppsCleanListActivity
import com.normelia.file.app.base.ToolBarActivity
import com.normelia.file.app.dupicatephoto.TCSimilarActivity
import com.normelia.file.app.largefile.TCLargeFileAct
import com.normelia.file.app.notificationcleaner.notificationclean.NotificationCleanerActivity
import com.normelia.file.utils.ATTUtil
import com.normelia.file.utils.DeviceUtils
import com.safedk.android.utils.Logger
import com.sweep.ease.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import unnamed.AdLoader
import unnamed.Analytics
import unnamed.AppEventTracker
import unnamed.DeepCleanBinding
import unnamed.FunctionRecommendUtil
import unnamed.RunningScanFragment
import unnamed.ScreenUtil
import unnamed.StatusBarUtil
import unnamed.StringDecoder

class DeepCleanAct : ToolBarActivity() {
    private lateinit var binding: DeepCleanBinding

    /**
     * Read once when the activity is built and handed to RunningScanFragment.newInstance to choose
     * what the scan looks at.
     */
    private val scanType = StringDecoder.decode("", "")
    /**
     * Cancelled in onDestroy, so work launched on this scope cannot outlive the activity.
     */
    private val scope: CoroutineScope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Turned on before super.onCreate runs. The scan-finished callback in openCleanFragment
        // turns it off again.
        setImmersiveEnabled(true)
        super.onCreate(savedInstanceState)
        binding = DeepCleanBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarUtil.setTransparent(this, true)
        // Must come after binding is assigned, since every view access goes through the lateinit
        // binding and would throw before it is set.
        setupViews()
        setupExtras()

        AppEventTracker.logPageView(StringDecoder.decode("", ""))
        Analytics.report(
            Analytics.instance,
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
    }

    private fun setupExtras() {
    }

    private fun setupViews() {
        openCleanFragment()

        // The ATT state decides both whether attView shows and which header image is used, so the
        // two always change together.
        if (ATTUtil.isAttEnabled()) {
            binding.attView.setVisibility(View.VISIBLE)
            binding.headerImage.setImageResource(R.drawable.mq)
        } else {
            binding.attView.setVisibility(View.GONE)
            binding.headerImage.setImageResource(R.drawable.mp)
        }

        // Top padding equal to the status bar height keeps the header below the transparent status
        // bar.
        binding.headerLayout.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0)

        setupToolBar(binding.toolbar, getString(R.string.fi))

        // All four cards share one handler, which tells them apart by view id.
        binding.largeFileEntry.setOnClickListener { view -> routeCardClick(view) }
        binding.appCleanEntry.setOnClickListener { view -> routeCardClick(view) }
        binding.similarPhotoEntry.setOnClickListener { view -> routeCardClick(view) }
        binding.notificationCleanEntry.setOnClickListener { view -> routeCardClick(view) }

        adjustBannerHeight()
        // Called after adjustBannerHeight, so the ad is placed into a container whose height is
        // already fixed.
        AdLoader.loadNativeAd(this, binding.adContainer, StringDecoder.decode("", ""), 4)
    }

    private fun adjustBannerHeight() {
        val screenWidth = ScreenUtil.getScreenWidth(this)
        // For a 1080 px wide screen at density 3: 1080 * 100 / 192 = 562.5, plus 70 dp = 210 px,
        // gives 772.5, stored as 772.
        val bannerHeight = screenWidth.toFloat() * 100 / 192 + DeviceUtils.dpToPx(this, 70f)
        // The cast needs adContainer's parent to be a LinearLayout. Any other parent throws
        // ClassCastException.
        val params = binding.adContainer.layoutParams as LinearLayout.LayoutParams
        params.height = bannerHeight.toInt()
        binding.adContainer.layoutParams = params
    }

    private fun openCleanFragment() {
        // Sets the colour used during the scan. The finish callback swaps it for the post-scan
        // colour.
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.c3), 0)
        val cleanFragment = RunningScanFragment.newInstance(scanType)
        cleanFragment.setOnScanFinished {
            this.showToolbar()
            this.setImmersiveEnabled(false)
            StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.ee), 0)
            binding.scanContainer.setVisibility(View.GONE)
            FunctionRecommendUtil.markRecommended(StringDecoder.decode("", ""))
        }
        // The commit is asynchronous, so the fragment attaches after this method returns.
        supportFragmentManager.beginTransaction()
            .replace(R.id.a47, cleanFragment, StringDecoder.decode("", ""))
            .commit()
    }

    /**
     * A view id matching no branch does nothing. In each branch, the click is logged after finish,
     * because finish only schedules the close and the remaining lines still run.
     */
    private fun routeCardClick(v: View) {
        when (v.id) {
            R.id.eu -> {
                safeStartActivity(this, Intent(this, TCAppsCleanListActivity::class.java))
                finish()
                AppEventTracker.logClick(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            R.id.vf -> {
                safeStartActivity(this, Intent(this, TCLargeFileAct::class.java))
                finish()
                AppEventTracker.logClick(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            R.id.zx -> {
                safeStartActivity(this, Intent(this, NotificationCleanerActivity::class.java))
                finish()
                AppEventTracker.logClick(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            R.id.a5a -> {
                safeStartActivity(this, Intent(this, TCSimilarActivity::class.java))
                finish()
                AppEventTracker.logClick(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    companion object {
        // Logs the call through SafeDK and skips a null intent
        @JvmStatic
        fun safeStartActivity(context: Context, intent: Intent?) {
            // The log line is written before the null check, so it appears even when nothing is
            // started.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
