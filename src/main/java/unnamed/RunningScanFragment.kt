package unnamed

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.sweep.ease.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Animated progress screen shown while the scan runs. Displays a Lottie
 * animation and a 0–100% counter for 8 seconds, then invokes the finish
 * callback either immediately (no ad ready) or shortly after an ad is shown.
 *
 * The [type] argument ([TYPE_RUNNING_APPS], [TYPE_BATTERY], [TYPE_FILE_CLEAN],
 * [TYPE_DEEP_CLEAN]) selects the Lottie asset and footer text.
 */
class RunningScanFragment : Fragment() {

    private lateinit var binding: FragmentRunningScanBinding
    private var type: String = StringDecoder.decode("", "")
    private var scope = MainScope()
    private var onScanFinished: (() -> Unit)? = null

    /** Registers a callback invoked when the progress completes (after an ad is shown, if one is ready). */
    fun setOnScanFinished(callback: () -> Unit) {
        onScanFinished = callback
    }

    /**
     * Sets up the Lottie view, the ad container and the progress animation.
     *
     * Configures footer and description text based on [type], loads the
     * matching Lottie composition, and starts a 0–100 animation
     * over 8 seconds.
     */
    private fun setupScanView() {
        val viewContext = activity ?: return

        if (ConfigFlags.isEnabled(StringDecoder.decode("", ""))) {
            AdLoader.loadAd(
                viewContext,
                binding.frameContainer,
                StringDecoder.decode("", ""),
                8
            )
        }

        arguments?.let { type = it.getString(KEY_TYPE, type) }
        val assetPath = when (type) {
            TYPE_RUNNING_APPS -> {
                binding.footerText.text = getString(R.string.pn)
                ProgressHelper.setLabel(binding.contentText, getString(R.string.c6))
                StringDecoder.decode("", "")
            }
            TYPE_BATTERY -> {
                binding.footerText.text = getString(R.string.dw)
                ProgressHelper.setLabel(binding.contentText, getString(R.string.c7))
                StringDecoder.decode("", "")
            }
            TYPE_FILE_CLEAN -> {
                binding.footerText.text = getString(R.string.ih)
                ProgressHelper.setLabel(binding.contentText, getString(R.string.c8))
                StringDecoder.decode("", "")
            }
            TYPE_DEEP_CLEAN -> {
                binding.footerText.text = getString(R.string.fi)
                ProgressHelper.setLabel(binding.contentText, getString(R.string.jn))
                StringDecoder.decode("", "")
            }
            else -> ""
        }
        val composition = LottieComposition.Factory.fromFileSync(viewContext, assetPath)
        if (composition != null) {
            binding.animationView.setComposition(composition)
            binding.animationView.repeatCount = LottieDrawable.INFINITE
            binding.animationView.playAnimation()
        }

        startProgressAnimation()
    }

    /**
     * Starts an 8-second accelerate/decelerate progress animation from 0 to 100.
     */
    private fun startProgressAnimation() {
        val animator = ValueAnimator.ofInt(0, 100).apply {
            duration = 8000
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener(::onProgressUpdate)
        }
        animator.start()
    }

    /**
     * Updates the progress label and handles the completion flow.
     *
     * Called on every animation frame. When the progress reaches 100,
     * stops the Lottie animation and [ProgressHelper], then either shows
     * an ad or immediately invokes [onScanFinished].
     */
    private fun onProgressUpdate(animator: ValueAnimator) {
        val progress = animator.animatedValue as Int
        if (ActivityChecker.isInvalid(activity)) return
        binding.labelText.text = "$progress%"

        if (progress >= 100) {
            val viewContext = activity ?: return
            binding.animationView?.cancelAnimation()
            ProgressHelper.stop()
            if (ConfigFlags.isEnabled(StringDecoder.decode("", ""))) {
                if (AdLoader.isLoaded(viewContext, StringDecoder.decode("", ""))) {
                    AdLoader.show(viewContext, StringDecoder.decode("", ""), ScanAdListener(viewContext))
                } else {
                    AdLoader.load(viewContext, StringDecoder.decode("", ""))
                    onScanFinished?.invoke()
                }
            } else {
                onScanFinished?.invoke()
            }
        }
    }

    /**
     * Ad listener for the post-scan ad.
     *
     * Waits 500 ms after the ad is shown before invoking [onScanFinished].
     * On failure it only starts loading the ad again.
     *
     * @property activity Host activity, used to reload the ad on failure.
     */
    inner class ScanAdListener(
        private val activity: FragmentActivity
    ) : AdShowCallback() {

        override fun onShow(placement: String?, message: String?) {
            super.onShow(placement, message)
            scope.launch {
                withContext(Dispatchers.IO) { delay(500) }
                onScanFinished?.invoke()
            }
        }

        override fun onFailed(placement: String?, error: String?) {
            super.onFailed(placement, error)
            AdLoader.load(activity, StringDecoder.decode("", ""))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let { host ->
            AdLoader.load(host, StringDecoder.decode("", ""))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRunningScanBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        scope.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupScanView()
    }

    companion object {
        @JvmField
        val KEY_TYPE: String = StringDecoder.decode("", "")
        @JvmField
        val TYPE_RUNNING_APPS: String = StringDecoder.decode("", "")
        @JvmField
        val TYPE_BATTERY: String = StringDecoder.decode("", "")
        @JvmField
        val TYPE_FILE_CLEAN: String = StringDecoder.decode("", "")
        @JvmField
        val TYPE_DEEP_CLEAN: String = StringDecoder.decode("", "")

        /**
         * Creates a new instance for the given [type].
         *
         * @param type One of [TYPE_RUNNING_APPS], [TYPE_BATTERY], [TYPE_FILE_CLEAN], [TYPE_DEEP_CLEAN].
         */
        fun newInstance(type: String): RunningScanFragment {
            val args = Bundle().apply { putString(StringDecoder.decode("", ""), type) }
            return RunningScanFragment().apply { arguments = args }
        }
    }
}
