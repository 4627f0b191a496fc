/*
 * Runs a storage-cleaning screen that swaps fragments in one container: a CleaningFragment first,
 * then a ScanFragment, with an optional ad in between. If all-files access is missing on Android
 * 11 and later, the permission flow runs first. When the user comes back, onResume starts either
 * loading or scanning in that fragment. doClean switches the layout to a cleaning view and deletes
 * items on the IO dispatcher. It drives a 0–1000 progress animation whose end calls showDoneState,
 * and that method finishes the activity.
 */
package com.android.optimise.go.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.android.optimise.R
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityChecker
import unnamed.ActivityJmOptimizeBinding
import unnamed.AdResultCallback
import unnamed.AppContext
import unnamed.CleanManager
import unnamed.CleaningFragment
import unnamed.FileSizeFormatter
import unnamed.OptimizeAdHelper
import unnamed.ReadyCallback
import unnamed.ScanFragment
import unnamed.ScreenUtil
import unnamed.StatusBarUtil
import unnamed.StringDecoder
import unnamed.ViewAnimations

class JMOptimizeActivity : ToolBarActivity() {
    /**
     * Running total of bytes freed, added to from the clean callback on the IO dispatcher and read
     * only when the progress animation reaches 1000.
     */
    private var cleanedBytes: Long = 0L
    /**
     * Last value of the first progress animation, on a 0–1000 scale, used as the start of the
     * second one so the percentage never jumps back.
     */
    private var progressValue: Int = 0
    private lateinit var progressAnimator: ValueAnimator

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Minimum time the cleaning view stays visible, measured from the start of doClean.
     */
    private val minDelayMillis: Long = 3000L

    /**
     * True only when the launch intent's source extra equals the decoded marker; passed to
     * ScanFragment's constructor.
     */
    private var launchedFromOutside = false
    private lateinit var scanFragment: ScanFragment
    private lateinit var loadingFragment: CleaningFragment

    /**
     * Set when the permission callback brings this screen back to the front, and cleared by the
     * next onResume so the recheck runs once.
     */
    private var needsRecheck = false

    /**
     * True on API 30 and later when external storage manager access is not granted.
     */
    private var needsStoragePermission = false

    private lateinit var binding: ActivityJmOptimizeBinding


    /**
     * Both branches create loadingFragment, so it is initialized before onResume can use it.
     */
    private fun initView() {
        setupToolbar(binding.toolbar, getString(R.string.optimize_title))

        // Environment.isExternalStorageManager exists only from API 30, so the version check must
        // come first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            needsStoragePermission = true
        }

        if (AppContext.get().isVip()) {
            binding.bannerImage.setImageResource(R.drawable.banner_vip)
        } else {
            binding.bannerImage.setImageResource(R.drawable.banner_normal)
        }

        // Without access, the fragment is shown with autoScan false and access is requested;
        // otherwise it may scan right away.
        if (needsStoragePermission) {
            showLoadingFragment(false)
            AppContext.get().requestAccess(this, object : ReadyCallback {
                override fun onReady() {
                    // Returning to this screen is also allowed when AppContext.canContinue is true
                    // even if access is still missing, and onResume then decides between loading
                    // and finishing.
                    if (CleanManager.hasPermission(applicationContext) || AppContext.get().canContinue()) {
                        needsRecheck = true
                        // back to this screen (it scans on resume), not to a second one
                        startActivity(Intent(this@JMOptimizeActivity, JMOptimizeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
                    } else {
                        finish()
                    }
                }
            })
        } else {
            showLoadingFragment(true)
        }

        adjustImageHeight()
        OptimizeAdHelper.loadNative(this, binding.topContainer)
    }

    /**
     * Enables back interception and hides the toolbar, ad area and content so only the cleaning
     * layout shows on the cleaning colour.
     */
    private fun showCleaningView() {
        setBackInterceptEnabled(true)
        val statusBarColor = R.color.cleaning_background
        StatusBarUtil.setStatusBarColor(this, resources.getColor(statusBarColor), 0)
        binding.rootLayout.setBackgroundColor(resources.getColor(statusBarColor))
        binding.toolbar.visibility = View.GONE
        binding.topContainer.visibility = View.GONE
        binding.contentLayout.visibility = View.GONE
        binding.cleaningLayout.visibility = View.VISIBLE
    }

    /**
     * For example, a 1920 px screen gives 1920 × 100 / 192 = 1000 px, plus 70 dp converted to
     * pixels.
     */
    private fun adjustImageHeight() {
        val screenHeight = ScreenUtil.getScreenHeight(this)
        val targetHeight = (screenHeight * 100f / 192f) + ScreenUtil.dpToPx(this, 70f)

        val params = binding.topContainer.layoutParams as LinearLayout.LayoutParams
        params.height = targetHeight.toInt()
        binding.topContainer.layoutParams = params
    }

    /**
     * Skipped when ActivityChecker reports the activity invalid, since a transaction on a
     * finishing activity is pointless.
     */
    private fun showScanFragment() {
        if (ActivityChecker.isInvalid(this)) {
            return
        }
        scanFragment = ScanFragment(launchedFromOutside)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, scanFragment, StringDecoder.decode("", ""))
            .commitAllowingStateLoss()
        // Turns off the back interception that showCleaningView turned on.
        setBackInterceptEnabled(false)
    }

    /**
     * Each call builds a new CleaningFragment and replaces whatever is in the container;
     * commitAllowingStateLoss lets this run after state is saved.
     */
    private fun showLoadingFragment(autoScan: Boolean) {
        loadingFragment = CleaningFragment()
        loadingFragment.setAutoScan(autoScan)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, loadingFragment, StringDecoder.decode("", ""))
            .commitAllowingStateLoss()
    }

    /**
     * With starting true it animates from 0 to a random target over 2 s. With false it cancels
     * that run and animates from the last shown value to 1000, and reaching 1000 triggers
     * showDoneState.
     */
    private fun animateProgress(starting: Boolean) {
        if (starting) {
            // Random.nextInt(800) yields 0–799, so the first phase stops below 80%; a value of 555
            // shows "55%".
            progressAnimator = ValueAnimator.ofInt(0, Random.nextInt(800))
            progressAnimator.duration = 2000
            progressAnimator.interpolator = LinearInterpolator()
            progressAnimator.addUpdateListener { animation ->
                if (!ActivityChecker.isInvalid(this@JMOptimizeActivity)) {
                    progressValue = animation.animatedValue as Int
                    binding.progressText.text =
                        "${(progressValue / 10)}%"
                }
            }
        } else {
            // Cancel first so the first animator's listener can no longer overwrite progressValue
            // or the text.
            progressAnimator.cancel()
            progressAnimator = ValueAnimator.ofInt(progressValue, 1000)
            progressAnimator.duration = 2000
            progressAnimator.interpolator = LinearInterpolator()
            progressAnimator.addUpdateListener { animation ->
                val value = animation.animatedValue as Int
                if (!ActivityChecker.isInvalid(this@JMOptimizeActivity)) {
                    binding.progressText.text =
                        "${(value / 10)}%"
                    // Only the final frame reaches 1000, which is 100%.
                    if (value >= 1000) {
                        showDoneState(cleanedBytes)
                    }
                }
            }
        }
        progressAnimator.start()
    }

    /**
     * Shows the formatted size and plays the done animation, and when it ends it reports the size
     * and finishes. If the composition cannot be loaded, it reports and finishes right away.
     */
    fun showDoneState(bytes: Long) {
        val sizeText = FileSizeFormatter.formatSize(bytes)
        binding.resultText.text = getString(R.string.cleaned_size, sizeText)
        val composition = LottieComposition.Factory.fromFileSync(this, StringDecoder.decode("", ""))
        // fromFileSync returns null when the asset cannot be parsed.
        if (composition != null) {
            binding.doneAnimation.setComposition(composition)
            binding.doneAnimation.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    if (!ActivityChecker.isInvalid(this@JMOptimizeActivity)) {
                        AppContext.get()?.reportCleaned(this@JMOptimizeActivity, sizeText)
                        finish()
                    }
                }
            })
            binding.doneAnimation.playAnimation()
        } else {
            AppContext.get()?.reportCleaned(this, sizeText)
            finish()
        }
        // The done layout is swapped in after the animation starts or after finish() is called, so
        // it is briefly visible in both cases.
        binding.cleaningLayout.visibility = View.GONE
        binding.doneLayout.visibility = View.VISIBLE
    }

    /**
     * Starts progress and the cleaning visuals on the calling context, cleans on IO, then runs the
     * closing progress phase. The clean must finish before animateProgress(false) because
     * showDoneState reads cleanedBytes.
     */
    fun doClean(items: List<String>) {
        launch {
            animateProgress(true)
            val startTime = System.currentTimeMillis()
            showCleaningView()

            ViewAnimations.play(
                binding.animatedView,
                ""
            )

            val composition =
                LottieComposition.Factory.fromFileSync(this@JMOptimizeActivity, StringDecoder.decode("", ""))

            if (composition != null) {
                binding.cleaningAnimation.setComposition(composition)
            }
            binding.cleaningAnimation.repeatCount = LottieDrawable.INFINITE
            binding.cleaningAnimation.playAnimation()

            // For example, if the clean takes 1200 ms the delay is 1800 ms; if it takes over 3000
            // ms the value is negative and delay returns at once.
            withContext(Dispatchers.IO) {
                CleanManager.clean(items) { bytes ->
                    cleanedBytes += bytes
                }

                // keep the cleaning screen up for at least minDelayMillis
                delay(minDelayMillis - (System.currentTimeMillis() - startTime))
            }

            animateProgress(false)
        }
    }

    /**
     * With no ad wanted or none loaded, it goes straight to scanning. Otherwise the scan fragment
     * appears 500 ms after the ad is shown, and a failed show only reloads an ad.
     */
    fun showAdThenScanFragment() {
        if (AppContext.get()?.shouldShowAd() != true || !OptimizeAdHelper.isLoaded(this)) {
            showScanFragment()
        } else {
            OptimizeAdHelper.show(this, object : AdResultCallback {
                override fun onFailed() {
                    OptimizeAdHelper.load(this@JMOptimizeActivity)
                }

                override fun onShown() {
                    handler.postDelayed({ this@JMOptimizeActivity.showScanFragment() }, 500)
                }

            })
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the request code to AppContext so its access request can complete.
        AppContext.get().handleResult(requestCode)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window flag is set before the base class sets up the
        // window.
        setImmersiveMode(true)
        super.onCreate(savedInstanceState)

        binding = ActivityJmOptimizeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarUtil.setLightStatusBar(this, true)
        StatusBarUtil.setStatusBarColor(this, resources.getColor(R.color.status_bar), 0)

        intent?.let {
            val source = it.getStringExtra(StringDecoder.decode("", ""))
            // TextUtils.equals treats two nulls as equal and a null against a non-null as unequal.
            launchedFromOutside = TextUtils.equals(source, StringDecoder.decode("", ""))
        }

        initView()
        AppContext.get()?.preload()
        AppContext.get()?.showBanner(this)
        OptimizeAdHelper.load(this)
        AppContext.get()?.reportEvent(StringDecoder.decode("", ""))
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.cleaningAnimation.cancelAnimation()
        ViewAnimations.release()
    }

    /**
     * Runs once after the permission round trip. Without permission it either starts the loading
     * animation or finishes, depending on canContinue; with permission it starts the scan.
     */
    override fun onResume() {
        super.onResume()
        if (needsRecheck) {
            needsRecheck = false
            if (!CleanManager.hasPermission(this)) {
                if (AppContext.get().canContinue()) {
                    loadingFragment.startLoadingAnim()
                } else {
                    finish()
                }
            } else {
                loadingFragment.startScanJM()
            }
        }
    }
}
