/*
 * Shows the packages reported as running, along with memory usage, behind a scan fragment that
 * covers the screen until its finish callback hides it. onCreate inflates the binding and sets up
 * the fragment, toolbar, header, ad and tracking. It then launches a main-scope coroutine that
 * loads the package list and builds the adapter. Tapping a row records its index and opens that
 * app's settings, and onResume later uses the index to refresh that row and the summary. The back
 * button opens an exit dialog whose confirm action starts ResultActivity and finishes this screen.
 */
package com.normelia.file.app.runningapp.activity

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.normelia.file.app.base.ToolBarActivity
import com.normelia.file.app.sp.ResultActivity
import com.normelia.file.utils.ATTUtil
import com.normelia.file.utils.DeviceUtils
import com.sweep.ease.app.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.AdLoader
import unnamed.Analytics
import unnamed.AppEventTracker
import unnamed.BackgroundAppUtil
import unnamed.ExitDialog
import unnamed.FileSizeFormatter
import unnamed.FunctionRecommendUtil
import unnamed.MemoryInfoProvider
import unnamed.RunningAppAdapter
import unnamed.RunningAppManageBinding
import unnamed.RunningScanFragment
import unnamed.ScreenUtil
import unnamed.StatusBarUtil
import unnamed.StringDecoder

class RunningAppManageAct : ToolBarActivity() {

    private lateinit var binding: RunningAppManageBinding
    private lateinit var adapter: RunningAppAdapter
    /**
     * Runs on the main thread, so the coroutine can touch views directly; it is cancelled in
     * onDestroy so the launched work stops with the activity.
     */
    private var scope = MainScope()

    /**
     * A value of -1 means no row has been opened yet, which makes onResume return early.
     */
    private var selectedIndex = -1
    /**
     * This is assigned only inside the coroutine in loadPackages, and reading it before then
     * throws.
     */
    private lateinit var packages: List<PackageInfo>

    // Argument handed to the scan fragment
    private var scanType: String = StringDecoder.decode("", "")

    /**
     * The status bar uses colour c3 while the scan runs and switches to ee once the scan finishes.
     * replace swaps out any fragment already in container a47 instead of stacking another one.
     */
    private fun setupFragment() {
        StatusBarUtil.setStatusBarColor(this, resources.getColor(R.color.c3), 0)
        val scanFragment = RunningScanFragment.newInstance(scanType)
        scanFragment.setOnScanFinished {
            showToolbar()
            setImmersiveEnabled(false)
            StatusBarUtil.setStatusBarColor(this, resources.getColor(R.color.ee), 0)
            binding.scanLayout.visibility = View.GONE
            FunctionRecommendUtil.markRecommended(StringDecoder.decode("", ""))
        }
        supportFragmentManager.beginTransaction().replace(R.id.a47, scanFragment, StringDecoder.decode("", "")).commit()
    }

    private fun initViews() {
        setupFragment()

        binding.topBar.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0)
        setupToolBar(binding.toolbar, getString(R.string.pn))
        // The header artwork is chosen by the result of ATTUtil.isAttOpened.
        if (ATTUtil.isAttOpened()) {
            binding.headerImage.setImageResource(R.drawable.mq)
        } else {
            binding.headerImage.setImageResource(R.drawable.mp)
        }
        binding.backButton.setOnClickListener {
            showExitDialog(this@RunningAppManageAct, it)
        }

        adjustHeaderHeight()
        AdLoader.load(
            this@RunningAppManageAct,
            binding.adContainer,
            StringDecoder.decode("", ""), 4
        )
        AppEventTracker.track(
            this@RunningAppManageAct.applicationContext,
            StringDecoder.decode("", "")
        )
        Analytics.logEvent(
            Analytics.CATEGORY, StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
    }

    private fun showExitDialog(act: RunningAppManageAct, view: View?) {
        AppEventTracker.track(
            act.applicationContext,
            StringDecoder.decode("", "")
        )
        // The lambda runs when the dialog confirms. finish comes after startActivity, so leaving
        // ResultActivity does not come back to this screen.
        ExitDialog {
            val intent = Intent()
            intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            intent.setClass(act, ResultActivity::class.java)
            act.startActivity(intent)
            act.finish()
        }.show(act.supportFragmentManager, StringDecoder.decode("", ""))
    }


    /**
     * This relies on packages being set, so it is called only after loadPackages has assigned it.
     * When no memory info is available, usePercent stays null and formatInfo receives null as
     * well.
     */
    private fun updateSummaryViews() {
        binding.appCountText.text = String.format(getString(R.string.dr), packages.size.toString())
        val memInfo = MemoryInfoProvider.getMemoryInfo()
        val usePercent = if (memInfo == null) null else FileSizeFormatter.usagePercent(memInfo)
        binding.memoryInfoText.text = FileSizeFormatter.formatInfo(this@RunningAppManageAct, memInfo)
        binding.memoryPercentText.text = String.format(getString(R.string.rw), usePercent)
    }

    // Header height follows a 192:100 ratio of the screen width plus 70dp
    private fun adjustHeaderHeight() {
        // For example, with a 1080 px wide screen, 1080 * 100 / 192 gives 562.5. If dpToPx returns
        // 210 for 70dp, the sum is 772.5, which toInt truncates to 772.
        val height = ScreenUtil.getScreenWidth(this).toFloat() * 100 / 192 + DeviceUtils.dpToPx(
            this@RunningAppManageAct,
            70f
        )
        val params = binding.adContainer.layoutParams as ConstraintLayout.LayoutParams
        params.height = height.toInt()
        binding.adContainer.layoutParams = params
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setImmersiveEnabled(true)
        super.onCreate(savedInstanceState)
        // The binding must exist before initViews and loadPackages, because both read its views.
        binding = RunningAppManageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtil.setLightStatusBar(this@RunningAppManageAct, true)
        initViews()
        loadPackages()
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Refresh the item that was opened last
        try {
            if (selectedIndex == -1) return
            // The row and the summary are refreshed only when isUserApp returns false for the
            // saved package. Any exception is caught here, including the one thrown by reading
            // packages before the coroutine has assigned it.
            if (!BackgroundAppUtil.isUserApp(applicationContext, packages[selectedIndex].packageName)) {
                adapter.refreshItem(packages[selectedIndex], selectedIndex)
                updateSummaryViews()
            }
        } catch (e: Exception) {

        }
    }

    private fun loadPackages() {
        // Both the list and the adapter are assigned inside this coroutine, so neither exists
        // until the coroutine reaches those lines.
        scope.launch {
            packages = BackgroundAppUtil.getRunningPackageList(this@RunningAppManageAct.applicationContext)

            adapter = RunningAppAdapter(
                this@RunningAppManageAct.applicationContext,
                packages,
                true
            ) {
                // The index is saved before the settings screen opens, so that onResume knows
                // which row to refresh on return.
                selectedIndex = it
                BackgroundAppUtil.openAppSettings(
                    this@RunningAppManageAct.applicationContext,
                    packages[it].packageName
                )
                AppEventTracker.track(
                    this@RunningAppManageAct.applicationContext,
                    StringDecoder.decode("", "")
                )
            }
            binding.appList.layoutManager =
                LinearLayoutManager(
                    this@RunningAppManageAct.applicationContext,
                    LinearLayoutManager.VERTICAL,
                    false
                )
            binding.appList.adapter = adapter
            // This summary refresh is the first one, run only after packages has been assigned
            // above.
            updateSummaryViews()
        }
    }
}
