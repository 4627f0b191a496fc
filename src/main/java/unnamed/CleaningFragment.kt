/*
 * Runs a scan screen with a list of found paths and a progress bar on a 0–1000 scale. startScanJM
 * starts a random, accelerating scan animation together with a repository scan whose callbacks
 * update the path label, the list and a running byte total. When the scan reports that it is
 * finished, a short linear animation fills the bar to 1000. If no bytes were found, an ad is shown
 * and the activity closes; otherwise the hosting JMOptimizeActivity moves on. startLoadingAnim is
 * a separate six-second fill that also ends by showing an ad and closing.
 */
package unnamed

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.optimise.go.activity.JMOptimizeActivity
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CleaningFragment : BaseFragment() {
    private lateinit var binding: CleaningBinding
    private var adapter: CleaningAdapter? = null
    private var animator: ValueAnimator? = null
    private var finished = false
    /**
     * Set by setAutoScan; it only takes effect if it is set before initRecycler runs.
     */
    private var pendingScan = false
    private var progress = 0
    private var scannedBytes = 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CleaningBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecycler()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further update callbacks, so none of them touch the binding after the
        // fragment is destroyed.
        animator?.cancel()
        UiHelper.release()
    }

    fun setAutoScan(autoScan: Boolean) {
        pendingScan = autoScan
    }

    private fun initRecycler() {
        val activity = activity ?: return
        UiHelper.setTitle(binding.toolbar, "")
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        adapter = CleaningAdapter(activity)
        binding.recyclerView.adapter = adapter
        // The scan starts automatically only when setAutoScan(true) was called before the view was
        // created.
        if (pendingScan) startScanJM()
    }

    private fun startScanningAnim(scanning: Boolean, finishOnDone: Boolean = false) {
        animator?.cancel()
        if (scanning) {
            // The bar eases toward a random stop of 400–799 (nextInt gives 0–399, plus 400) over 5
            // s, so it never fills until the scan completes.
            animator = ValueAnimator.ofInt(0, Random().nextInt(400) + 400)
            animator?.duration = 5000L
            animator?.interpolator = AccelerateInterpolator()
            animator?.addUpdateListener { onScanAnimUpdate(finishOnDone, it) }
        } else {
            // The bar runs from wherever the scan animation left it, for example 550, up to 1000
            // in 600 ms.
            animator = ValueAnimator.ofInt(progress, 1000)
            animator?.duration = 600L
            animator?.interpolator = LinearInterpolator()
            animator?.addUpdateListener { onProgressAnimUpdate(finishOnDone, it) }
        }
        animator?.start()
    }

    private fun onScanAnimUpdate(finishOnDone: Boolean, anim: ValueAnimator) {
        // Updates are skipped while ActivityChecker reports the host activity invalid.
        if (ActivityChecker.isInvalid(activity)) return
        if (!finished) {
            progress = anim.animatedValue as Int
            binding.progressBar.progress = progress
        } else {
            launch {
                // Wait out the rest of the 5 s scan animation before running the final progress
                withContext(Dispatchers.IO) {
                    // For example, after 3200 ms of play this waits the remaining 1800 ms.
                    val remaining = 5000 - animator!!.currentPlayTime
                    delay(remaining)
                }
                animator?.cancel()
                startScanningAnim(false, finishOnDone)
            }
        }
    }

    private fun onProgressAnimUpdate(finishOnDone: Boolean, anim: ValueAnimator) {
        if (ActivityChecker.isInvalid(activity)) return
        val value = anim.animatedValue  as Int
        binding.progressBar.progress = value
        if (value >= 1000) {
            // Once this is set, later scan-animation updates take the else branch in
            // onScanAnimUpdate.
            finished = true
            if (finishOnDone) {
                AppContext.adManager()?.showAd(activity, "")
                if (!ActivityChecker.isInvalid(activity)) activity?.finish()
            } else if (activity is JMOptimizeActivity) {
                (activity as JMOptimizeActivity).showAdThenScanFragment()
            }
        }
    }

    fun startScanJM() {
        startScanningAnim(true)
        activity?.let {
            CleanDataRepository.startScan(it, { path ->
                launch {
                    binding.scanPathText.text = String.format(getResString(StringCipher.decode("", "")), path)
                }
            }, { result ->
                launch {
                    val item = result.scanItem
                    AdLog.d(StringCipher.decode("", ""), "${StringCipher.decode("", "")}${result.path}  ${item.path}  ${item.size}")
                    adapter?.addPath(item.path)
                    scannedBytes += item.size
                    // The size label is written only once the running total is positive.
                    if (scannedBytes > 0) {
                        binding.scannedSizeText?.text = FileSizeFormatter.formatSize(scannedBytes)
                    }
                    if (result.finished) {
                        AdLog.d(StringCipher.decode("", ""), "${StringCipher.decode("", "")}${FileSizeFormatter.formatSize(scannedBytes)}")
                        // finishOnDone is true only when nothing was found, so that case shows an
                        // ad and closes instead of moving on.
                        startScanningAnim(false, scannedBytes <= 0)
                    }
                }
            })
        }
    }

    fun startLoadingAnim() {
        // These keyframes make up three linear segments of about 2 s each: 0→200, 200→700 and
        // 700→1000.
        animator = ValueAnimator.ofInt(0, 200, 700, 1000)
        animator?.duration = 6000L
        animator?.interpolator = LinearInterpolator()
        animator?.addUpdateListener { onLoadingAnimUpdate(it) }
        animator?.start()
    }

    private fun onLoadingAnimUpdate(anim: ValueAnimator) {
        if (ActivityChecker.isInvalid(activity)) return
        val value = anim.animatedValue as Int
        binding.progressBar.progress = value
        if (value >= 1000) {
            finished = true
            AppContext.adManager()?.showAd(activity, "")
            if (!ActivityChecker.isInvalid(activity)) activity?.finish()
        }
    }
}
