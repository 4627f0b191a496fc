/*
 * Scans one app's junk files, grouped by type, and shows their sizes; the user can delete the
 * residual group or open a detail page for the other groups. onCreate builds the view, then either
 * loads data or asks for storage permission first, and onResume reloads once permission comes
 * back. initData and the clean button each run their work next to a 4-second animation on IO.
 * loadFinishRefresh then posts the map into the shared AppClearDataStore.clearData LiveData on the
 * main scope, and the observer showClearSummary draws it. appKey, clearedBytes, needsRecheck and
 * that LiveData are the state these steps share.
 */
package com.normelia.file.app.appspecialoptimize.activity

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.normelia.file.app.base.ToolBarActivity
import com.normelia.file.app.sp.ResultActivity
import com.normelia.file.utils.ATTUtil
import com.sweep.ease.app.R
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityAppClearBinding
import unnamed.AppClearDataStore
import unnamed.AppEventTracker
import unnamed.AppJunkCleaner
import unnamed.EventReporter
import unnamed.FileItem
import unnamed.FileSizeFormatter
import unnamed.ImageHelper
import unnamed.LabelHelper
import unnamed.StatusBarUtil
import unnamed.StoragePermissionHelper
import unnamed.StringDecoder

class TCApplicationClearActivity : ToolBarActivity() {

    private lateinit var binding: ActivityAppClearBinding
    /**
     * Main-thread scope for view updates and delayed navigation; onDestroy cancels it.
     */
    private val scope: CoroutineScope = MainScope()
    /**
     * Filled from the launching intent in initView, then used as the scan key, the toolbar title
     * and an extra for the detail pages.
     */
    private var appKey = ""
    /**
     * Running total of bytes freed by deleted residual files; nothing in this class resets it
     * between cleans.
     */
    private var clearedBytes: Long = 0
    /**
     * Set when the permission flow brings this screen back, so onResume does its one-time reload
     * or exit.
     */
    private var needsRecheck = false

    /**
     * Returns a map from group type key to the files found for appKey.
     */
    private suspend fun fetchClearData(): HashMap<String, MutableList<FileItem>> {
        return AppJunkCleaner.startScan(appKey)
    }

    /**
     * Keeps the loading animation on screen for at least 4000 ms; it always returns true, so
     * callers go on to await the other job.
     */
    private suspend fun defaultAnim(): Boolean {
        delay(4000)
        return true
    }

    /**
     * Deletes the residual group and builds a new map of what is left. Example: residual files a
     * (10 bytes) and b (20 bytes); a is deleted and b fails, so clearedBytes grows by 10 and the
     * residual entry becomes [b]. Other groups keep their same list objects. If clearData holds no
     * value, an empty map is returned.
     */
    private suspend fun deleteAppClearFileData(): HashMap<String, MutableList<FileItem>> {
        val dataMap = AppClearDataStore.clearData.value
        val map: HashMap<String, MutableList<FileItem>> = HashMap()
        withContext(Dispatchers.IO) {
            val residualDataList = dataMap?.get(AppJunkCleaner.otherType)
            val pathList: MutableList<String> = ArrayList()
            val residualList: MutableList<FileItem> = ArrayList()
            // delete the residual files and remember which ones are gone
            residualDataList?.forEach {
                if (AppJunkCleaner.deleteFile(it.path)) {
                    pathList.add(it.path)
                    clearedBytes = clearedBytes + it.size
                }
            }
            // copy the other groups, keep only the residual files that were not deleted
            dataMap?.entries?.forEach {
                if (!TextUtils.equals(it.key, AppJunkCleaner.otherType)) {
                    map.put(it.key, it.value)
                } else {
                    it.value.forEach { entity ->
                        if (!pathList.contains(entity.path)) {
                            residualList.add(entity)
                        }
                    }
                    map.put(it.key, residualList)
                }
            }
        }
        return map
    }

    /**
     * Grid pages handle the cache and ad groups, and long-item pages handle the log and apk
     * groups; each page gets the group type and appKey.
     */
    private fun startDetailPage(type: String, clazz: Class<*>) {
        val intent = Intent(this@TCApplicationClearActivity, clazz)
        intent.putExtra(AppJunkCleaner.typeExtraKey(), type)
        intent.putExtra(StringDecoder.decode("", ""), appKey)
        startActivity(intent)
    }

    private fun startResultPage() {
        val intent = Intent(this, ResultActivity::class.java)
        intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        startActivity(intent)
    }

    /**
     * A fresh LiveData is installed before the observer is attached, so the observer listens to
     * the instance that loadFinishRefresh will set. The scan and the 4-second delay run at the
     * same time, so the result waits for whichever ends last.
     */
    private fun initData() {
        AppEventTracker.logEvent(this, StringDecoder.decode("", ""))
        AppClearDataStore.clearData = MutableLiveData()
        CoroutineScope(Dispatchers.IO).launch {
            val animJob = async { defaultAnim() }
            val loadJob = async { fetchClearData() }
            if (!animJob.await()) {
                return@launch
            }
            val appClearMap = loadJob.await()
            loadFinishRefresh(appClearMap, false)
        }
        // The observer is attached at once, while the posted value comes at least 5 seconds later
        // (4 s animation plus 1 s in loadFinishRefresh), so it is in place before any data
        // arrives.
        AppClearDataStore.clearData.observe(this@TCApplicationClearActivity) { dataMap -> showClearSummary(dataMap) }
    }

    /**
     * appKey must be read first, because the toolbar title and the click handlers below use it.
     */
    private fun initView() {
        if (intent != null) {
            appKey = intent.getStringExtra(StringDecoder.decode("", "")) ?: StringDecoder.decode("", "")
        }
        (findViewById<ViewGroup>(R.id.a3n))!!.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0)
        setupToolBar(binding.toolbar, appKey)
        showLoadingState(StringDecoder.decode("", ""), getString(R.string.q_))
        // Clean runs the deletion next to the same 4-second delay, then hands the remaining map to
        // loadFinishRefresh with isJunkClean set, which opens the result page.
        binding.btnClean.setOnClickListener(View.OnClickListener { v ->
            showLoadingState(StringDecoder.decode("", ""), getString(R.string.q5))
            CoroutineScope(Dispatchers.IO).launch {
                val animJob = async { defaultAnim() }
                val deleteJob = async { deleteAppClearFileData() }
                if (!animJob.await()) {
                    return@launch
                }
                val finalMap = deleteJob.await()
                loadFinishRefresh(finalMap, true)
            }
            // Logged as soon as the button is tapped, before deletion finishes.
            AppEventTracker.logEventWithValue(this@TCApplicationClearActivity, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        })
        binding.layoutCacheClear.itemLargeFile.setOnClickListener(View.OnClickListener { v -> startDetailPage(AppJunkCleaner.cacheType, TCAppClearDetailGridActivity::class.java) })
        binding.layoutCacheClear.itemMemory.setOnClickListener(View.OnClickListener { v -> startDetailPage(AppJunkCleaner.adType, TCAppClearDetailGridActivity::class.java) })
        binding.layoutCacheClear.itemDownload.setOnClickListener(View.OnClickListener { v -> startDetailPage(AppJunkCleaner.logType, TCAppClearDetailLongItemActivity::class.java) })
        binding.layoutCacheClear.itemApk.setOnClickListener(View.OnClickListener { v -> startDetailPage(AppJunkCleaner.apkType, TCAppClearDetailLongItemActivity::class.java) })
        // The appKey event is logged only when a key was supplied.
        if (!(TextUtils.isEmpty(appKey))) {
            AppEventTracker.logEventWithValue(this@TCApplicationClearActivity, StringDecoder.decode("", ""), appKey)
        }
    }

    /**
     * Called from IO coroutines. A clean opens the result page at once; a plain scan logs an event
     * when any group exists. After a further second, the view work moves to the main scope because
     * LiveData.setValue must run on the main thread. Setting the value triggers showClearSummary.
     */
    private suspend fun loadFinishRefresh(appClearMap: HashMap<String, MutableList<FileItem>>?, isJunkClean: Boolean) {
        if (isJunkClean) {
            startResultPage()
        } else if ((appClearMap != null) && (appClearMap.size > 0)) {
            AppEventTracker.logEventWithValue(this@TCApplicationClearActivity, StringDecoder.decode("", ""), appKey)
        }
        delay(1000)
        scope.launch {
            binding.layoutContent.setVisibility(View.VISIBLE)
            binding.layoutLoading.setVisibility(View.GONE)
            AppClearDataStore.clearData.setValue(appClearMap)
            binding.lottieLoading?.cancelAnimation()
            // Immersive mode, turned on in onCreate, is switched off once content is shown.
            setImmersiveEnabled(false)
        }
    }

    /**
     * Total is the sum of the five group sizes, and cacheSize leaves out the residual group.
     * Example: residual 30 MB, cache 50, ad 0, log 20, apk 0 gives a total of 100 MB and cacheSize
     * 70 MB; the ad and apk rows are hidden and the residual row stays. A total of zero or less
     * opens the result page and closes this screen.
     */
    private fun showClearSummary(dataMap: HashMap<String, MutableList<FileItem>>) {
        val residualEntity = AppJunkCleaner.summarizeType(AppJunkCleaner.otherType, dataMap)
        val largeEntity = AppJunkCleaner.summarizeType(AppJunkCleaner.cacheType, dataMap)
        val memoryEntity = AppJunkCleaner.summarizeType(AppJunkCleaner.adType, dataMap)
        val downloadEntity = AppJunkCleaner.summarizeType(AppJunkCleaner.logType, dataMap)
        val apkEntity = AppJunkCleaner.summarizeType(AppJunkCleaner.apkType, dataMap)
        val residualSize = residualEntity?.size!!
        val largeSize = largeEntity?.size!!
        val memorySize = memoryEntity?.size!!
        val downloadSize = downloadEntity?.size!!
        val apkSize = apkEntity?.size!!
        val totalSize: Long = residualSize + largeSize + memorySize + downloadSize + apkSize
        binding.tvTotalSize.setText(Html.fromHtml(getString(R.string.j3, FileSizeFormatter.formatSize(totalSize))))
        // Subtracted rather than summed again, so it always matches the total shown above minus
        // the residual part.
        val cacheSize: Long = totalSize - residualEntity!!.size
        binding.layoutCacheClear.tvCacheTitle.setText(LabelHelper.getLabel(this, StringDecoder.decode("", "")))
        binding.layoutCacheClear.tvCacheSize.setText(FileSizeFormatter.formatSize(cacheSize))
        binding.tvResidualInfo.setText(String.format(getString(R.string.jq), residualEntity.count) + StringDecoder.decode("", "") + FileSizeFormatter.formatSize(residualEntity.size))
        binding.layoutLoading.setVisibility(View.GONE)
        if (totalSize <= 0) {
            startResultPage()
            finish()
        } else {
            binding.layoutResult.setVisibility(View.VISIBLE)
            // Rows are only hidden here, never made visible again, so a later refresh keeps any
            // row hidden by an earlier one.
            if (residualEntity.size <= 0) {
                binding.llResidualClear.setVisibility(View.GONE)
            }
            if (cacheSize <= 0) {
                binding.layoutCacheClear.layoutCacheItems.setVisibility(View.GONE)
            } else {
                if (largeEntity?.size!! <= 0) {
                    binding.layoutCacheClear.itemLargeFile.setVisibility(View.GONE)
                }
                if (memoryEntity?.size!! <= 0) {
                    binding.layoutCacheClear.itemMemory.setVisibility(View.GONE)
                }
                if (downloadEntity?.size!! <= 0) {
                    binding.layoutCacheClear.itemDownload.setVisibility(View.GONE)
                }
                if (apkEntity?.size!! <= 0) {
                    binding.layoutCacheClear.itemApk.setVisibility(View.GONE)
                }
            }
            binding.tvResidualSize.setText(FileSizeFormatter.formatSize(residualEntity.size))
            binding.layoutCacheClear.tvLargeFileCount.setText(String.format(getString(R.string.jq), largeEntity?.count))
            binding.layoutCacheClear.tvLargeFileSize.setText(FileSizeFormatter.formatSize(largeEntity?.size!!))
            binding.layoutCacheClear.tvMemoryCount.setText(String.format(getString(R.string.jq), memoryEntity?.count))
            binding.layoutCacheClear.tvMemorySize.setText(FileSizeFormatter.formatSize(memoryEntity?.size!!))
            binding.layoutCacheClear.tvDownloadCount.setText(String.format(getString(R.string.jq), downloadEntity?.count))
            binding.layoutCacheClear.tvDownloadSize.setText(FileSizeFormatter.formatSize(downloadEntity?.size!!))
            binding.layoutCacheClear.tvApkCount.setText(String.format(getString(R.string.jq), apkEntity?.count))
            binding.layoutCacheClear.tvApkSize.setText(FileSizeFormatter.formatSize(apkEntity?.size!!))
        }
    }

    /**
     * Loads the named Lottie asset synchronously and loops it until loadFinishRefresh or onDestroy
     * cancels it. If no composition loads, the view keeps its previous animation, but the layouts
     * still switch to the loading state.
     */
    private fun showLoadingState(anim: String, title: String) {
        ImageHelper.load(binding.ivLoading, "")
        val composition = LottieComposition.Factory.fromFileSync(this@TCApplicationClearActivity, anim)
        if (composition != null) {
            binding.lottieLoading.setComposition(composition)
            binding.lottieLoading.setRepeatCount(LottieDrawable.INFINITE)
            binding.lottieLoading.playAnimation()
        }
        binding.layoutLoading.setVisibility(View.VISIBLE)
        binding.layoutContent.setVisibility(View.GONE)
        binding.layoutResult.setVisibility(View.GONE)
        binding.tvLoadingTitle.setText(title)
    }

    /**
     * For request code 257, the helper's pending permission check is cancelled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 257) {
            StoragePermissionHelper.cancelPendingCheck()
        }
    }

    /**
     * Immersive mode is enabled before super.onCreate. initView runs before the permission check
     * so that appKey is set for initData and for the report below. Without permission, initData
     * waits for the callback and onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setImmersiveEnabled(true)
        super.onCreate(savedInstanceState)
        binding = ActivityAppClearBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        initView()
        if (!(StoragePermissionHelper.hasStoragePermission(this))) {
            StoragePermissionHelper.requestStoragePermission(this@TCApplicationClearActivity, object : StoragePermissionHelper.ResultCallback() {
                override fun onResult(isSuccess: Boolean) {
                    super.onResult(isSuccess)
                    // A grant, or an open ATT state, both bring this screen back; onResume then
                    // decides whether to load or to leave.
                    if (StoragePermissionHelper.hasStoragePermission(applicationContext) || ATTUtil.isAttOpened()) {
                        needsRecheck = true
                        // back to this screen (it loads on resume), not to a second one without the app's package
                        startActivity(Intent(this@TCApplicationClearActivity, TCApplicationClearActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
                    } else {
                        this@TCApplicationClearActivity.finish()
                    }
                }
            })
        } else {
            initData()
        }
        AppEventTracker.logPageView(StringDecoder.decode("", ""))
        EventReporter.report(EventReporter.APP_CLEAR, appKey, StringDecoder.decode("", ""))
    }

    /**
     * Cancelling the main scope stops pending UI blocks and the delayed result page. The IO
     * coroutines started with their own CoroutineScope are not tied to it.
     */
    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
        binding.lottieLoading?.cancelAnimation()
    }

    /**
     * Acts once per needsRecheck. With permission it loads. Without it, an open ATT state shows
     * the result page after 4 seconds, and otherwise the screen closes.
     */
    override fun onResume() {
        super.onResume()
        if (needsRecheck) {
            needsRecheck = false
            if (!StoragePermissionHelper.hasStoragePermission(this)) {
                if (ATTUtil.isAttOpened()) {
                    scope.launch {
                        delay(4000)
                        startResultPage()
                        this@TCApplicationClearActivity.finish()
                    }
                } else {
                    finish()
                }
            } else {
                initData()
            }
        }
    }
}
