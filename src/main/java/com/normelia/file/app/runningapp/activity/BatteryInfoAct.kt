/*
 * Shows battery health, temperature, voltage and capacity next to a list of running packages, with
 * a scan fragment laid over the screen until it reports completion. onCreate sets immersive mode,
 * inflates the layout, starts the scan overlay and sizes the header, then loadPackages fills the
 * list and summary inside a main-thread coroutine. Tapping a row remembers its position and opens
 * that package's settings. When the activity resumes, that package is dropped from the list if
 * isUserApp reports false. The action button opens an exit dialog that leads to ResultActivity.
 */
package com.normelia.file.app.runningapp.activity

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.normelia.file.MyApplication
import com.normelia.file.app.base.ToolBarActivity
import com.normelia.file.app.runningapp.BatManager
import com.normelia.file.app.sp.ResultActivity
import com.normelia.file.utils.ATTUtil
import com.normelia.file.utils.DeviceUtils
import com.sweep.ease.app.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.AdLoader
import unnamed.Analytics
import unnamed.BackgroundAppUtil
import unnamed.BatteryInfoBinding
import unnamed.AppEventTracker
import unnamed.ExitDialog
import unnamed.RunningAppAdapter
import unnamed.RunningScanFragment
import unnamed.ScreenUtil
import unnamed.StatusBarUtil
import unnamed.StringDecoder
import unnamed.FunctionRecommendUtil

class BatteryInfoAct : ToolBarActivity(){
    private lateinit var binding: BatteryInfoBinding
    /**
     * Coroutines launched here run on the main thread and are cancelled in onDestroy, so list
     * loading stops once the activity is gone.
     */
    private var scope = MainScope()
    private var scanType = StringDecoder.decode("", "")
    /**
     * Assigned only inside the loadPackages coroutine, so updateSummary and onResume may read it
     * only after that assignment has run.
     */
    private lateinit var packageList: List<PackageInfo>
    private lateinit var adapter: RunningAppAdapter
    /**
     * -1 means no tapped row is waiting to be rechecked. A row tap sets it, and it returns to -1
     * only after that row is removed.
     */
    private var selectedIndex: Int = -1

    private fun onActionClick(view: View) {
        AppEventTracker.logEvent(this.applicationContext, StringDecoder.decode("", ""))
        // The lambda starts ResultActivity with one extra and then finishes this activity, so Back
        // from the result screen does not come back here.
        ExitDialog() {
            val intent = Intent()
            intent.putExtra(
                StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            intent.setClass(this@BatteryInfoAct, ResultActivity::class.java)
            startActivity(intent)
            finish()

        }.show(supportFragmentManager, StringDecoder.decode("", ""))
    }

    private fun showFragment() {
        // The status bar uses colour c3 while scanning and switches to ee in the finish callback,
        // together with the toolbar, non-immersive mode and the hidden overlay.
        StatusBarUtil.setStatusBarColor(this, resources.getColor(R.color.c3), 0)
        val scanFragment = RunningScanFragment.newInstance(scanType)
        scanFragment.setOnScanFinished {
            showToolbar()
            setImmersiveEnabled(false)
            StatusBarUtil.setStatusBarColor(this, resources.getColor(R.color.ee), 0)
            binding.scanContainer.visibility = View.GONE
            FunctionRecommendUtil.markRecommended(StringDecoder.decode("", ""))
        }
        // replace removes any fragment already in container a47, so calling this again shows only
        // one scan fragment.
        supportFragmentManager.beginTransaction().replace(
            R.id.a47,
            scanFragment,
            StringDecoder.decode("", "")
        ).commit()
    }

    private fun initViews() = binding.run {
        showFragment()
        titleBar.setPadding(0, StatusBarUtil.getStatusBarHeight(this@BatteryInfoAct), 0, 0)
        setTitleText(binding.titleText, this@BatteryInfoAct.getString(R.string.dw))
        // The header artwork depends on ATTUtil.isAttEnabled, mq when true and mp otherwise.
        if (ATTUtil.isAttEnabled()) {
            headerImage.setImageResource(R.drawable.mq)
        } else {
            headerImage.setImageResource(R.drawable.mp)
        }
        adjustHeaderHeight()
        // The container height is fixed by adjustHeaderHeight just before the native ad is loaded
        // into it.
        AdLoader.loadNativeAd(this@BatteryInfoAct, adContainer, StringDecoder.decode("", ""), 4)
        AppEventTracker.logEvent(this@BatteryInfoAct.applicationContext, StringDecoder.decode("", ""))
    }

    private fun updateSummary() = binding.run {
        // fromHtml renders markup in string s9 with the package count filled in. For example, 12
        // running packages are shown as 12 inside that text.
        this.appCountText.text = Html.fromHtml(
            this@BatteryInfoAct.getString(
                R.string.s9,
                packageList.size.toString()
            )
        )
        healthText.text = this@BatteryInfoAct.getString(BatManager.getHealthStringId(MyApplication.getBatteryHealth()))
        temperatureText.text = MyApplication.getBatteryTemperature().toString() + StringDecoder.decode("", "")
        voltageText.text = MyApplication.getBatteryVoltage().toString() + StringDecoder.decode("", "")
        capacityText.text = MyApplication.getBatteryCapacity().toString() + StringDecoder.decode("", "")
    }

    private fun adjustHeaderHeight() {
        // Height follows a 192:100 ratio of the screen width, plus 70dp
        val baseHeight = ScreenUtil.getScreenWidth(this).toFloat() * 100 / 192
        val dp70 = DeviceUtils.dpToPx(this, 70f)
        val targetHeight = baseHeight + dp70

        val layoutParams = binding.adContainer.layoutParams as ConstraintLayout.LayoutParams
        // Truncates the result. With a 1080px width and 70dp as 210px, the height is 562.5 + 210 =
        // 772.5, stored as 772.
        layoutParams.height = targetHeight.toInt()
        binding.adContainer.layoutParams = layoutParams
    }

    private fun loadPackages() {
        scope.launch {
            packageList = BackgroundAppUtil.getRunningPackageList(this@BatteryInfoAct.applicationContext)
            adapter = RunningAppAdapter(applicationContext, packageList, false,
                { position ->
                    selectedIndex = position
                    val packageName = packageList[position].packageName
                    BackgroundAppUtil.openAppSettings(applicationContext, packageName)
                    AppEventTracker.logEvent(this@BatteryInfoAct.applicationContext, StringDecoder.decode("", ""))
                }
            )
            binding.appList.layoutManager = LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
            binding.appList.adapter = adapter
            // Runs after the adapter is attached, so the count matches the list being shown.
            updateSummary()
        }
        // Set straight away, without waiting for the coroutine, so the button works before the
        // list has loaded.
        binding.actionButton.setOnClickListener(this::onActionClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the flag is already set while the base class creates the
        // activity.
        setImmersiveEnabled(true)
        super.onCreate(savedInstanceState)
        this.binding = BatteryInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtil.setLightStatusBar(this, true)
        initViews()
        loadPackages()
        Analytics.logEvent(Analytics.instance, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    override fun onResume() {
        super.onResume()
        try {
            // For example, after tapping row 3 and returning, the entry is removed from the
            // adapter and the list, and the index is reset. If isUserApp is true, the index stays
            // at 3 and the row is checked again on the next resume.
            if (selectedIndex != -1) {
                val info = packageList[selectedIndex]
                if (!BackgroundAppUtil.isUserApp(applicationContext, info.packageName)) {
                    adapter.removeItem(packageList[selectedIndex], selectedIndex)
                    // The minus operator builds a new list without the first matching entry, so
                    // the size shown in the summary drops by one.
                    packageList = packageList - info
                    selectedIndex = -1
                    updateSummary()
                }
            }
        } catch (e: Exception) {
        }
    }
}
