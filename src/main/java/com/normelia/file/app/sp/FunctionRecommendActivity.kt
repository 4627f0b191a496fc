/*
 * Shows a single feature-recommendation screen chosen by a feature id read from the launching
 * intent, then sends the user either back or on to MainActivity with that id. onCreate reads the
 * extras first, because initView branches on featureId. When the launch is marked as coming from a
 * push, the action is logged and the layout is built only after a one-second delay. All UI work
 * runs in a main-thread coroutine scope that is cancelled in onDestroy. Each user choice and each
 * display is reported to AppEventTracker together with featureId.
 */
package com.normelia.file.app.sp

import android.content.Intent
import android.os.Bundle
import com.normelia.file.app.base.BaseActivity
import com.normelia.file.app.main.MainActivity
import com.sweep.ease.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActionLogger
import unnamed.AppEventTracker
import unnamed.FunctionRecommendBinding
import unnamed.StatusBarUtil
import unnamed.StringDecoder

class FunctionRecommendActivity : BaseActivity() {

    /**
     * Runs on the main thread, so initView may touch views from inside it; onDestroy cancels it,
     * so a pending delayed initView never runs after destruction.
     */
    private val scope: CoroutineScope = MainScope()
    private lateinit var binding: FunctionRecommendBinding

    private var featureId: String = ""
    private var fromPush = false

    private fun initView() {
        binding = FunctionRecommendBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.container.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0)
        scope.launch {
            // Branches are tested in order and the first decoded id that matches wins; any id that
            // matches none gets the default image and title.
            val title = when (featureId) {
                StringDecoder.decode("", "") -> {
                    binding.imageView.setImageResource(R.drawable.ni)
                    getString(R.string.dx)
                }
                StringDecoder.decode("", "") -> {
                    binding.imageView.setImageResource(R.drawable.nj)
                    getString(R.string.po)
                }
                StringDecoder.decode("", "") -> {
                    binding.imageView.setImageResource(R.drawable.nl)
                    getString(R.string.fq)
                }
                StringDecoder.decode("", "") -> {
                    binding.imageView.setImageResource(R.drawable.nk)
                    getString(R.string.js)
                }
                else -> {
                    binding.imageView.setImageResource(R.drawable.nm)
                    getString(R.string.qg)
                }
            }

            // Each label covers two ids, and any other id gets the default label.
            val buttonText = when (featureId) {
                StringDecoder.decode("", ""), StringDecoder.decode("", "") -> {
                    getString(R.string.kd)
                }

                StringDecoder.decode("", ""), StringDecoder.decode("", "") -> {
                    getString(R.string.eh)
                }

                else -> {
                    getString(R.string.q4)
                }
            }

            binding.titleText.text = title
            binding.nextButton.text = buttonText
            binding.backButton.setOnClickListener {
                AppEventTracker.logEvent(StringDecoder.decode("", ""), featureId)
                finish()
            }
            // Forwards featureId to MainActivity and finishes this screen, so Back from
            // MainActivity does not return here.
            binding.nextButton.setOnClickListener {
                AppEventTracker.logEvent(StringDecoder.decode("", ""), featureId)
                Intent(this@FunctionRecommendActivity, MainActivity::class.java).also {
                    it.putExtra(StringDecoder.decode("", ""), featureId)
                    startActivity(it)
                }
                finish()
            }

            // Logged once per initView call, after both listeners are set.
            AppEventTracker.logEvent(StringDecoder.decode("", ""), featureId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setImmersive(true)
        super.onCreate(savedInstanceState)

        intent?.let {
            // A missing extra becomes the text "null" rather than staying empty, because toString
            // on a null String? returns "null".
            featureId = (it.getStringExtra(StringDecoder.decode("", "")) as String?).toString()
            fromPush = it.getBooleanExtra(StringDecoder.decode("", ""), false)
        }


        // For push launches, setContentView happens only after the one-second wait, so no layout
        // is shown during that time.
        if (fromPush) {
            ActionLogger.log(this, StringDecoder.decode("", ""))
            scope.launch {
                withContext(Dispatchers.IO) {
                    delay(1000L)
                }
                initView()
            }
        } else {
            initView()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }
}
