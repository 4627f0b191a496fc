/*
 * Shows a cleaning screen that first covers itself with a scan fragment and a loading view, then
 * reveals a toolbar, a header with an ad, and six category tiles. When the scan fragment reports
 * it has finished, the activity switches out of immersive mode, recolours the status bar and hides
 * the loading view. A tile click maps the view id to a target key and asks for storage permission.
 * Only if permission is held does openTarget build an Intent whose class and extras depend on that
 * key. The back button opens an exit dialog that starts the result screen and finishes this
 * activity.
 */
package com.normelia.file.app.fileclean.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.normelia.file.app.base.ToolBarActivity
import com.normelia.file.app.filemanager.activitys.BrowseActivity
import com.normelia.file.app.sp.ResultActivity
import com.normelia.file.utils.ATTUtil
import com.normelia.file.utils.DeviceUtils
import com.file.pitch.content.AppContainer
import com.file.pitch.uinew.BrowseDetailActivity
import com.file.pitch.uinew.UserAppActivity
import com.sweep.ease.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import unnamed.ActivityFileCleanBinding
import unnamed.ActionLogger
import unnamed.Analytics
import unnamed.AdLoader
import unnamed.ExitDialog
import unnamed.RunningScanFragment
import unnamed.ScreenUtil
import unnamed.StatusBarUtil
import unnamed.StoragePermissionHelper
import unnamed.StringDecoder
import unnamed.AppEventTracker

class FileCleanAct : ToolBarActivity() {

    private lateinit var binding: ActivityFileCleanBinding

    /**
     * Scan mode handed to RunningScanFragment.newInstance; it is fixed for the life of the
     * activity.
     */
    private val scanType = StringDecoder.decode("", "")
    private var scope: CoroutineScope = MainScope()
    /**
     * Extra key under which openTarget stores the page title for BrowseDetailActivity.
     */
    private var titleExtraKey = StringDecoder.decode("", "")
    /**
     * Extra key under which openTarget stores the array or type list that BrowseDetailActivity
     * receives.
     */
    private var dataExtraKey = StringDecoder.decode("", "")

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag is already in place when the base class's onCreate
        // runs.
        setImmersiveEnabled(true)
        super.onCreate(savedInstanceState)
        binding = ActivityFileCleanBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarUtil.setLightStatusBar(this, true)
        ActionLogger.logPageShow(
            this@FileCleanAct,
            StringDecoder.decode("", "")
        )

        // Adds the scan fragment and wires the header and tiles while the loading view still
        // covers the content.
        initViews()

        bindBackClick()

        AppEventTracker.track(StringDecoder.decode("", ""))
        Analytics.logEvent(
            Analytics.shared,
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the MainScope stops any coroutine launched in it; a cancelled scope cannot
        // start new work, so this must run only on destroy.
        scope.cancel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 257 end the helper's pending permission check; other
        // request codes go no further than the base class.
        if (requestCode == 257) {
            StoragePermissionHelper.cancelPendingCheck()
        }
    }

    private fun setupFragment() {
        // 初始状态设置 StatusBar 颜色为 R.color.c3
        StatusBarUtil.setStatusBarColor(this, resources.getColor(R.color.c3), 0)
        // The callback below runs once the fragment reports the scan is done, and only then is the
        // screen switched from the loading state to the normal toolbar layout.
        val fragment = RunningScanFragment.newInstance(scanType).apply {
            // 设置一个监听器来在加载完成时执行操作
            setOnScanFinished {
                this@FileCleanAct.showToolbar()
                this@FileCleanAct.setImmersiveEnabled(false)

                // 在加载完成时设置 StatusBar 颜色为 R.color.ee
                StatusBarUtil.setStatusBarColor(this@FileCleanAct, this@FileCleanAct.resources.getColor(R.color.ee), 0)
                ActionLogger.logPageAction(
                    this@FileCleanAct,
                    StringDecoder.decode("", "")
                )

                // Hidden last, so the toolbar and status bar are already set up when the content
                // beneath becomes visible.
                binding.loadingView.visibility = View.GONE
            }
        }

        // 将Fragment添加到布局中
        supportFragmentManager.beginTransaction()
            .replace(R.id.a47, fragment, StringDecoder.decode("", ""))
            .commit()
    }

    private fun initViews() {
        setupFragment()

        // Pads the top bar by the status bar height so its contents sit below the status bar while
        // the screen is immersive.
        binding.topBar.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0)

        setupToolBar(binding.toolbar, getString(R.string.ih))

        // The header image depends on ATTUtil.isAttOpened at creation time and is not updated
        // later.
        if (ATTUtil.isAttOpened()) {
            binding.headerImage.setImageResource(R.drawable.mq)
        } else {
            binding.headerImage.setImageResource(R.drawable.mp)
        }

        // One listener is shared by all six tiles; onCategoryClick tells them apart by view id.
        val clickListener: (View) -> Unit = { v: View ->
            onCategoryClick(v)
        }

        binding.fifthCategory.setOnClickListener(clickListener)
        binding.fourthCategory.setOnClickListener(clickListener)
        binding.sixthCategory.setOnClickListener(clickListener)
        binding.secondCategory.setOnClickListener(clickListener)
        binding.thirdCategory.setOnClickListener(clickListener)
        binding.firstCategory.setOnClickListener(clickListener)

        // 根据屏幕宽度调整头部高度
        adjustHeaderHeight()
        // Loaded after adjustHeaderHeight so the ad goes into a container that already has its
        // final height; the trailing 4 is passed through unchanged.
        AdLoader.loadAd(
            this,
            binding.headerContainer,
            StringDecoder.decode("", ""),
            4
        )
    }

    private fun onCategoryClick(view: View) {
        // Any id not listed falls to the else branch, so every click produces a target key.
        val target = when (view.id) {
            R.id.av -> StringDecoder.decode("", "")
            R.id.aw -> StringDecoder.decode("", "")
            R.id.b9 -> StringDecoder.decode("", "")
            R.id.b_ -> StringDecoder.decode("", "")
            butterknife.R.id.action_image -> StringDecoder.decode("", "")
            R.id.bp -> StringDecoder.decode("", "")
            else -> StringDecoder.decode("", "")
        }

        requestPermissionThenOpen(this, target)
    }

    /**
     * Each click issues a fresh permission request with its own callback holding the chosen
     * target.
     */
    private fun requestPermissionThenOpen(activity: FileCleanAct, target: String) {
        StoragePermissionHelper.requestStoragePermission(
            activity,
            object : StoragePermissionHelper.ResultCallback() {
                override fun onResult(result: Boolean) {
                    super.onResult(result)
                    // 已获得存储权限时打开目标页面
                    if (StoragePermissionHelper.hasStoragePermission(activity)) {
                        openTarget(activity, target)
                    }
                }
            })
    }

    private fun bindBackClick() {
        binding.backButton.setOnClickListener {
            showExitDialog(this)
        }
    }

    private fun adjustHeaderHeight() {
        val screenWidth = ScreenUtil.getScreenWidth(this)
        // The header keeps a 192:100 width-to-height ratio plus a fixed 70 dp. For example, a 1080
        // px wide screen gives 1080 × 100 / 192 = 562.5 px, then dpToPx(70f) is added and the sum
        // is truncated by toInt.
        val newHeight = screenWidth.toFloat() * 100 / 192 + DeviceUtils.dpToPx(this, 70f)
        // The cast requires headerContainer's parent to be a ConstraintLayout; any other parent
        // type throws ClassCastException here.
        val param: ViewGroup.MarginLayoutParams = binding.headerContainer.layoutParams as ConstraintLayout.LayoutParams
        param.height = newHeight.toInt()
        // Assigning layoutParams back is what makes the view take the new height and lay itself
        // out again.
        binding.headerContainer.layoutParams = param
    }

    private fun openTarget(
        activity: Activity?,
        target: String
    ) {
        // Guards against the permission callback arriving after the activity is gone or finishing,
        // in which case nothing is started.
        if (activity == null || activity.isFinishing) {
            return
        }
        val intent = Intent()
        // Every intent carries the target key, whichever branch below sets its class.
        intent.putExtra(StringDecoder.decode("", ""), target)

        // Branches are tested in order against the decoded keys, and the first equal one wins.
        // Only the BrowseDetailActivity branches add a title and data extras.
        when (target) {
            StringDecoder.decode("", "") -> {
                intent.setClass(activity, UserAppActivity::class.java)
            }

            StringDecoder.decode("", "") -> {
                intent.setClass(activity, BrowseDetailActivity::class.java)
                intent.putExtra(titleExtraKey, getString(R.string.ok))
                // Passes the type list held in AppContainer.primaryTypes rather than a literal
                // array.
                intent.putExtra(dataExtraKey, AppContainer.primaryTypes)
            }

            StringDecoder.decode("", "") -> {
                intent.setClass(activity, BrowseDetailActivity::class.java)
                intent.putExtra(titleExtraKey, getString(R.string.it))
                intent.putExtra(dataExtraKey, AppContainer.extendedTypes)
                // This branch also adds two five-element string arrays, each under its own key, on
                // top of the title and data extras.
                intent.putExtra(
                    StringDecoder.decode("", ""), arrayOf(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                )
                intent.putExtra(
                    StringDecoder.decode("", ""), arrayOf(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                )
            }

            StringDecoder.decode("", "") -> {
                intent.setClass(activity, BrowseDetailActivity::class.java)
                intent.putExtra(titleExtraKey, getString(R.string.iu))
                intent.putExtra(
                    dataExtraKey,
                    arrayOf(StringDecoder.decode("", ""))
                )
            }

            StringDecoder.decode("", "") -> {
                intent.setClass(activity, BrowseActivity::class.java)
            }

            StringDecoder.decode("", "") -> {
                intent.setClass(activity, BrowseDetailActivity::class.java)
                intent.putExtra(titleExtraKey, getString(R.string.`is`))
                intent.putExtra(
                    dataExtraKey,
                    arrayOf(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                )
            }

            // Unlike the other branches, this one and the next log a parameterised event before
            // building the intent.
            StringDecoder.decode("", "") -> {
                AppEventTracker.trackWithParam(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )

                intent.setClass(activity, BrowseDetailActivity::class.java)
                intent.putExtra(titleExtraKey, getString(R.string.iv))
                intent.putExtra(
                    dataExtraKey,
                    arrayOf(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                )
            }

            StringDecoder.decode("", "") -> {
                AppEventTracker.trackWithParam(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )

                intent.setClass(activity, BrowseDetailActivity::class.java)
                intent.putExtra(titleExtraKey, getString(R.string.iw))
                intent.putExtra(
                    dataExtraKey,
                    arrayOf(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                )
            }
        }

        // Starts whatever class the matching branch set on the intent.
        activity.safeStartActivity(intent)
    }

    companion object {
        /**
         * Declared in the companion, so it receives the activity explicitly and holds no reference
         * between calls.
         */
        private fun showExitDialog(act: FileCleanAct) {
            AppEventTracker.track(StringDecoder.decode("", ""))

            // When the dialog invokes this lambda, it sends a fixed extra to ResultActivity and
            // then closes this screen.
            ExitDialog {
                val intent = Intent()
                intent.putExtra(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                intent.setClass(act, ResultActivity::class.java)

                act.safeStartActivity(intent)

                // Called after startActivity, so the result screen takes this activity's place and
                // back does not return here.
                act.finish()
            }.show(act.supportFragmentManager, StringDecoder.decode("", ""))
        }

        // Extension functions
        private fun Activity.safeStartActivity(intent: Intent?) {
            // A null intent is dropped silently instead of being passed to startActivity.
            if (intent == null) return
            this.startActivity(intent)
        }
    }
}
