/*
 * Drives a file-manager screen that shows storage usage and up to four recent photo thumbnails,
 * and turns taps on category buttons into launches of browse activities. A tap goes from its
 * button handler to onViewClicked, which maps the view id to a target name. It then passes through
 * checkAndOpen, which asks for storage permission, and ends in startTarget, which builds and
 * starts the intent. Storage usage is reloaded on resume and whenever the fragment becomes
 * visible, in coroutines on a main-thread scope whose children are cancelled when the view is
 * destroyed. The binding is set in onCreateView and must exist before any load or listener setup
 * runs.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.normelia.file.app.filemanager.activitys.BrowseActivity
import com.normelia.file.app.safePhoto.roundedimageview.RoundedImageView
import com.file.pitch.content.AppContainer
import com.file.pitch.content.ZFileBean
import com.file.pitch.uinew.BrowseDetailActivity
import com.file.pitch.uinew.UserAppActivity
import com.safedk.android.utils.Logger
import com.sweep.ease.app.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class FileMgrFragment : BaseFragment() {

    /**
     * Main-dispatcher scope shared by every storage load; onDestroyView cancels only its children,
     * so the scope stays usable when the view is recreated and onResume launches again.
     */
    private val scope = MainScope()
    /**
     * Extra keys for the screen title and the list of types, reused by every BrowseDetailActivity
     * branch in startTarget.
     */
    private val titleKey = StringDecoder.decode("", "")
    private val valueKey = StringDecoder.decode("", "")

    /**
     * Requests storage permission first and opens the target only from the callback, so nothing is
     * launched before the result is known.
     */
    private fun checkAndOpen(target: String) {
        StoragePermissionHelper.requestStoragePermission(activity, object : StoragePermissionHelper.ResultCallback() {
            override fun onResult(allow: Boolean) {
                super.onResult(allow)
                // Re-reads the fragment's activity at callback time, since the fragment may have
                // been detached while the request was pending; startTarget then rejects a null or
                // finishing activity.
                val activity = activity
                // Checks the actual permission state rather than the allow flag, so the target
                // opens only when permission is really held.
                if (StoragePermissionHelper.hasStoragePermission(activity)) {
                    startTarget(activity, target)
                }
            }
        })
    }

    /**
     * Builds one intent per target: the target is always put as an extra, then the when picks the
     * destination activity and adds a title and a type array for the detail screens.
     */
    private fun startTarget(activity: Activity?, target: String) {
        if (activity == null || activity.isFinishing) return
        val intent = Intent()
        intent.putExtra(StringDecoder.decode("", ""), target)
        // Branches are compared with equals in order, so the first decoded name equal to target
        // wins.
        when (target) {
            StringDecoder.decode("", "") -> {
                intent.setClass(activity, BrowseActivity::class.java)
            }

            StringDecoder.decode("", "") -> {
                intent.setClass(activity, UserAppActivity::class.java)
            }

            // Photo branch passes the shared photo type list from AppContainer; the following
            // branches build their own type arrays inline.
            StringDecoder.decode("", "") -> {
                intent.setClass(activity, BrowseDetailActivity::class.java)
                intent.putExtra(titleKey, getString(R.string.ok))
                intent.putExtra(valueKey, AppContainer.PHOTO_TYPES)
            }

            StringDecoder.decode("", "") -> {
                intent.setClass(activity, BrowseDetailActivity::class.java)
                intent.putExtra(titleKey, getString(R.string.`is`))
                intent.putExtra(
                    valueKey, arrayOf<String?>(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                )
            }

            // Document branch sends the document type list plus two further five-entry string
            // arrays, each under its own key.
            StringDecoder.decode("", "") -> {
                intent.setClass(activity, BrowseDetailActivity::class.java)
                intent.putExtra(titleKey, getString(R.string.it))
                intent.putExtra(valueKey, AppContainer.DOC_TYPES)
                intent.putExtra(
                    StringDecoder.decode("", ""), arrayOf<String?>(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                )
                intent.putExtra(
                    StringDecoder.decode("", ""), arrayOf<String?>(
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
                intent.putExtra(titleKey, getString(R.string.iu))
                intent.putExtra(valueKey, arrayOf<String?>(StringDecoder.decode("", "")))
            }

            // This branch and the next one record an event through AppEventTracker before building
            // the intent.
            StringDecoder.decode("", "") -> {
                AppEventTracker.track(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                intent.setClass(activity, BrowseDetailActivity::class.java)
                intent.putExtra(titleKey, getString(R.string.iv))
                intent.putExtra(
                    valueKey, arrayOf<String?>(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                )
            }

            StringDecoder.decode("", "") -> {
                AppEventTracker.track(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                intent.setClass(activity, BrowseDetailActivity::class.java)
                intent.putExtra(titleKey, getString(R.string.iw))
                intent.putExtra(
                    valueKey, arrayOf<String?>(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                )
            }
        }
        // Starts through the companion helper, which logs the call and skips a null intent.
        startActivitySafely(activity, intent)
    }

    /**
     * Maps the tapped view's id to a target name; several ids share one target, and any id not
     * listed falls to the else branch, so every tap leads to some target.
     */
    private fun onViewClicked(v: View) {
        // Returns without action when the fragment is not attached to an activity.
        val activity = activity ?: return
        var target = ""
        when (v.getId()) {
            R.id.p_, R.id.w7 -> {
                target = StringDecoder.decode("", "")
            }

            R.id.pf, R.id.pg, R.id.ph, R.id.pi, R.id.pj -> {
                target = StringDecoder.decode("", "")
            }

            R.id.a7k -> {
                target = StringDecoder.decode("", "")
            }

            R.id.a7l -> {
                target = StringDecoder.decode("", "")
            }

            R.id.a7m -> {
                target = StringDecoder.decode("", "")
            }

            R.id.a7n -> {
                target = StringDecoder.decode("", "")
            }

            R.id.a7o -> {
                target = StringDecoder.decode("", "")
            }

            R.id.a7p -> {
                target = StringDecoder.decode("", "")
            }

            else -> {
                target = StringDecoder.decode("", "")
            }
        }
        checkAndOpen(target)
    }

    /**
     * Set in onCreateView; reading it earlier throws because it is lateinit.
     */
    private lateinit var binding: FragmentFileMgrBinding

    /**
     * Request code matched in onActivityResult to cancel a pending permission check.
     */
    private var permissionRequestCode = 257
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFileMgrBinding.inflate(inflater)
        return binding.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops any storage load still running so it cannot write to the binding of a destroyed
        // view, then resets the loader's state.
        scope.coroutineContext.cancelChildren()
        StorageUsageLoader.reset()
    }

    override fun onResume() {
        super.onResume()
        // Reloads usage each time the fragment resumes, so returning from a browse screen shows
        // current sizes.
        loadStorageUsage(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
    }


    /**
     * Also reloads when a pager marks the fragment visible, since switching pages need not trigger
     * onResume.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            loadStorageUsage(false)
        }
    }

    @SuppressLint("")
    private fun loadStorageUsage(force: Boolean) {
        val activity = activity ?: return

        // The coroutine runs on the main dispatcher, so the thumbnail scan starts there and all
        // binding writes happen on the UI thread.
        scope.launch {
            showRecentThumbnails()

            // values[0] and values[1] are the two storage sizes shown in the usage text
            val values = StorageUsageLoader.load(activity)
            // Example: if usagePercent returns 42, the label reads 42% and the progress bar is set
            // to 42 out of a maximum of 100.
            val percent =
                FileSizeFormatter.usagePercent(values[0], values[1])
            binding.content.storagePercent.text = percent.toString() + "%"
            binding.content.storageProgress.setProgress(percent, 200)
            binding.content.storageProgress.setMaxNum(100f)
            // The r9 resource is formatted with both sizes and parsed as HTML, so markup in the
            // string styles the text.
            binding.content.storageText.text = Html.fromHtml(
                getString(
                    R.string.r9, FileSizeFormatter.formatSize(
                        values[0]
                    ), FileSizeFormatter.formatSize(values[1])
                )
            )
        }
    }

    private fun bindClickListeners() {
        // Pushes the header below the status bar by that bar's height.
        binding.header.setPadding(0, StatusBarUtil.getStatusBarHeight(activity), 0, 0)
        // Each button has its own handler, and all of them forward to onViewClicked, which
        // dispatches on the view id.
        binding.content.photoButton.setOnClickListener { v: View -> onPhotoClick(v) }
        binding.content.musicButton.setOnClickListener { v: View -> onMusicClick(v) }
        binding.content.documentButton.setOnClickListener { v: View -> onDocumentClick(v) }
        binding.content.videoButton.setOnClickListener { v: View -> onVideoClick(v) }
        binding.content.audioButton.setOnClickListener { v: View -> onAudioClick(v) }
        binding.content.imageButton.setOnClickListener { v: View -> onImageClick(v) }
        binding.content.downloadButton.setOnClickListener { v: View -> onDownloadClick(v) }
        binding.content.apkButton.setOnClickListener { v: View -> onApkClick(v) }
        binding.content.zipButton.setOnClickListener { v: View -> onZipClick(v) }
        binding.content.cleanButton.setOnClickListener { v: View -> onCleanClick(v) }
        binding.content.compressButton.setOnClickListener { v: View -> onCompressClick(v) }
        binding.content.backupButton.setOnClickListener { v: View -> onBackupClick(v) }
        binding.content.recentButton.setOnClickListener { v: View -> onRecentClick(v) }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == permissionRequestCode) {
            StoragePermissionHelper.cancelPendingCheck()
        }
    }

    private fun onPhotoClick(v: View) {
        onViewClicked(v)
    }

    private fun onMusicClick(v: View) {
        onViewClicked(v)
    }

    private fun onDocumentClick(v: View) {
        onViewClicked(v)
    }

    private fun onVideoClick(v: View) {
        onViewClicked(v)
    }

    private fun onAudioClick(v: View) {
        onViewClicked(v)
    }

    private fun onImageClick(v: View) {
        onViewClicked(v)
    }

    private fun onDownloadClick(v: View) {
        onViewClicked(v)
    }

    private fun onApkClick(v: View) {
        onViewClicked(v)
    }

    private fun onZipClick(v: View) {
        onViewClicked(v)
    }

    private fun onCleanClick(v: View) {
        onViewClicked(v)
    }

    private fun onCompressClick(v: View) {
        onViewClicked(v)
    }

    private fun onBackupClick(v: View) {
        onViewClicked(v)
    }

    /**
     * Declared with a nullable parameter; the listener always passes a view, which is asserted
     * non-null before dispatch.
     */
    private fun onRecentClick(v: View?) {
        onViewClicked(v!!)
    }

    /**
     * The order of the four views decides placement: file i from the scan goes to list[i].
     */
    private fun showRecentThumbnails() {
        val list = arrayListOf<RoundedImageView>(
            binding.content.zipButton,
            binding.content.cleanButton,
            binding.content.compressButton,
            binding.content.backupButton
        )

        // Scans with the photo type list and passes list.size, four, as the count; the callback
        // hands the results to bindThumbnails.
        FileScanner.scanFiles(
            context,
            AppContainer.PHOTO_TYPES,
            list.size
        ) { files -> bindThumbnails(list, files) }
    }

    /**
     * With a non-empty result, shows and fills view i for file i; with a null or empty result,
     * hides all four views.
     */
    private fun bindThumbnails(list: ArrayList<RoundedImageView>, files: List<ZFileBean?>?) {
        try {
            if (files != null && files.size > 0) {
                for (i in files.indices) {
                    val imageView: RoundedImageView = list.get(i)
                    imageView.setVisibility(View.VISIBLE)
                    // A null entry in the list passes a null path to ImageLoader.
                    ImageLoader.load(files.get(i)?.filePath, imageView)
                }
            } else {
                for (imageView in list) {
                    imageView.setVisibility(View.GONE)
                }
            }
        } catch (e: Exception) {
            // Any exception while binding is printed instead of thrown, leaving the views as they
            // were already set.
            e.printStackTrace()
        }
    }

    companion object {

        /**
         * Creates the fragment with no arguments.
         */
        @JvmStatic
        fun newInstance(): FileMgrFragment {
            return FileMgrFragment()
        }

        // SafeDK wrapper around Activity.startActivity
        @JvmStatic
        fun startActivitySafely(activity: Activity, intent: Intent?) {
            // Logs before the null check, so a null intent is still logged but never started.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) return
            activity.startActivity(intent)
        }
    }
}
