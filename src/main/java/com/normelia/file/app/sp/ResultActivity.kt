/*
 * Shows the result screen for a function and offers one recommended follow-up function. onCreate
 * reads the function name and does cache and analytics housekeeping in initData, then builds the
 * layout in initView. initView ends with refreshView, which launches a coroutine on the activity's
 * MainScope to fill the recommendation card. The back key and the card's button both leave this
 * screen through FunctionRecommendUtil.
 */
package com.normelia.file.app.sp

import android.os.Bundle
import com.normelia.file.app.base.ToolBarActivity
import com.normelia.file.utils.ATTUtil
import com.sweep.ease.app.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.ActionLogger
import unnamed.AdLoader
import unnamed.Analytics
import unnamed.AppEventTracker
import unnamed.CacheManager
import unnamed.ConfigFlags
import unnamed.FunctionRecommendUtil
import unnamed.PrefsUtil
import unnamed.ResultBinding
import unnamed.StatusBarUtil
import unnamed.StringDecoder

class ResultActivity : ToolBarActivity() {
    /**
     * The scope is tied to this activity and is cancelled in onDestroy.
     */
    private val scope = MainScope()

    private var functionName = ""
    private lateinit var binding: ResultBinding
    private var fromShortcut = false

    private fun initData() {
        intent?.let {
            // A missing extra becomes the text "null", because toString on a null String? returns
            // that string in Kotlin.
            functionName = (it.getStringExtra(StringDecoder.decode("", "")) as String?).toString()
        }
        // The cache is cleared only when its size is strictly above the limit; a size equal to the
        // limit is kept.
        if (CacheManager.getInstance().getSize() > PrefsUtil.getCacheLimit()) {
            CacheManager.getInstance().clear()
        }
        Analytics.logEvent(
            Analytics.category,
            Analytics.action,
            StringDecoder.decode("", "")
        )
        // The current function name is passed on even when it is empty or "null".
        FunctionRecommendUtil.markRecommended(functionName)
    }

    private fun initView() {
        binding = ResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolBar(binding.toolbar, getString(R.string.jb))
        binding.headerLayout.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0)

        // The result image is chosen once here, and the choice depends only on ATTUtil's flag.
        if (ATTUtil.isAttOpened()) {
            binding.resultImage.setImageResource(R.drawable.mq)
        } else {
            binding.resultImage.setImageResource(R.drawable.mp)
        }

        AdLoader.loadAd(this, binding.adContainer, StringDecoder.decode("", ""))
        refreshView()
    }

    override fun onBackPressed() {
        AppEventTracker.trackEvent(StringDecoder.decode("", ""))
        // && binds tighter than ||, so this reads as (fromShortcut && !isRecommendDone()) ||
        // !isEnabled(...). The false argument is used when either part holds, and true otherwise.
        if (fromShortcut && !PrefsUtil.isRecommendDone() || !ConfigFlags.isEnabled(StringDecoder.decode("", ""))) {
            FunctionRecommendUtil.showRecommendActivity(this, false)
        } else {
            FunctionRecommendUtil.showRecommendActivity(this, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setImmersiveEnabled(true)
        super.onCreate(savedInstanceState)
        ActionLogger.logPageShow(this, StringDecoder.decode("", ""))
        // initData must run before initView, because refreshView reads functionName.
        initData()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops a pending refreshView coroutine from touching the binding after the
        // activity is destroyed.
        scope.cancel()
    }

    private fun refreshView() {
        // MainScope dispatches on the main thread, so the binding views can be updated directly.
        scope.launch {
            val recommend = FunctionRecommendUtil.pickRandomRecommend(functionName)
            var titleText = ""
            var descText = ""
            // -1 is only an initial value, because every when branch, else included, assigns a
            // drawable.
            var resId = -1
            // Branches are compared in order and the first equal key wins. An unmatched value
            // falls to else, which gives the same card as the fifth branch.
            when (recommend) {
                StringDecoder.decode("", "") -> {
                    resId = R.drawable.ni
                    titleText = getString(R.string.dx)
                    descText = getString(R.string.kd)
                }

                StringDecoder.decode("", "") -> {
                    resId = R.drawable.nj
                    titleText = getString(R.string.po)
                    descText = getString(R.string.kd)
                }

                StringDecoder.decode("", "") -> {
                    resId = R.drawable.nl
                    titleText = getString(R.string.fq)
                    descText = getString(R.string.eh)
                }

                StringDecoder.decode("", "") -> {
                    resId = R.drawable.nk
                    titleText = getString(R.string.js)
                    descText = getString(R.string.eh)
                }

                StringDecoder.decode("", "") -> {
                    resId = R.drawable.nm
                    titleText = getString(R.string.qg)
                    descText = getString(R.string.q4)
                }

                else -> {
                    resId = R.drawable.nm
                    titleText = getString(R.string.qg)
                    descText = getString(R.string.q4)
                }
            }
            binding.recommendIcon.setImageResource(resId)
            binding.recommendTitle.text = titleText
            binding.recommendDesc.text = descText

            binding.recommendButton.setOnClickListener {
                // The click reports and opens the recommend value picked for this card.
                AppEventTracker.trackEventWithValue(StringDecoder.decode("", ""), recommend)
                FunctionRecommendUtil.openFunctionPage(this@ResultActivity, recommend)
                // This screen finishes after the new page is started, so it is no longer on the
                // back stack.
                finish()
            }
        }
    }
}
