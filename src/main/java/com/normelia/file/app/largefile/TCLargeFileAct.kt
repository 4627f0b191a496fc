/*
 * Scans for large files, lets the user pick some, deletes them and then opens the result screen.
 * After a storage permission check, loadScan starts, polls or reads the shared LargeFileIndexer
 * scan, depending on its state. The finished snapshot is published to ScanLiveHolder, mapped to
 * groups, pushed into groupsLiveData and the adapter, and each group update rebuilds the files
 * list and selectedSize that deletion relies on. A loading panel with an animation stays up for at
 * least loadingMinMillis before the list panel replaces it, and onDestroy releases the Rx
 * subscriptions and the coroutine scope.
 */
package com.normelia.file.app.largefile

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteException
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.normelia.file.app.base.ToolBarActivity
import com.normelia.file.app.sp.ResultActivity
import com.normelia.file.data.largefile.base.BaseLargeFile
import com.normelia.file.utils.ATTUtil
import com.safedk.android.utils.Logger
import com.sweep.ease.app.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityChecker
import unnamed.AdListenerAdapter
import unnamed.AdLoader
import unnamed.AdLog
import unnamed.Analytics
import unnamed.FileGroup
import unnamed.LargeFileItem
import unnamed.FileSizeFormatter
import unnamed.FunctionRecommendUtil
import unnamed.GroupAdapter
import unnamed.GroupLiveDataHolder
import unnamed.GroupMapper
import unnamed.LargeFileIndexer
import unnamed.PageTracker
import unnamed.ScanLiveHolder
import unnamed.StatusBarUtil
import unnamed.StoragePermissionHelper
import unnamed.StringDecoder
import unnamed.TcLargeFileBinding
import unnamed.ViewHelper

class TCLargeFileAct : ToolBarActivity() {
    /**
     * Log tag used by every Log and AdLog call in this class.
     */
    private val tag = TCLargeFileAct::class.java.simpleName
    /**
     * Filled only by onGroupsLoaded with the files of the selected items, and read by
     * deleteSelectedFiles.
     */
    private lateinit var files: MutableList<BaseLargeFile>
    private var selectAll = false
    private var selectedSize = 0L
    /**
     * Holds the polling subscription so the poll can stop itself once the scan reaches state 2.
     */
    private var scanDisposable: Disposable? = null
    /**
     * Written on an io thread in runFullScan and read on the main thread in that subscription's
     * onNext.
     */
    private var snapshot: LargeFileIndexer.ScanSnapshot? = null
    private lateinit var adapter: GroupAdapter
    /**
     * Set before relaunching this screen after a permission request, and consumed once in
     * onResume.
     */
    private var pendingRestart = false

    companion object {
        @JvmStatic
        fun safeStartActivity(context: Context, intent: Intent?) {
            // The log line is written even when the intent is null, before the null check returns.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

    private val disposables = CompositeDisposable()
    /**
     * The same holder instance is shared with the adapter, so group and item selections made there
     * are seen here.
     */
    private val groupsLiveData = GroupLiveDataHolder.getLiveData()

    /**
     * Runs on the main thread, and onDestroy cancels it, which stops any pending wait in
     * stopLoadingAnim or onResume.
     */
    private val scope: CoroutineScope = MainScope()

    /**
     * Set by showLoading; stopLoadingAnim measures the minimum display time from it.
     */
    private var startTime: Long = 0

    /**
     * Minimum time, 6000 ms, that the loading panel stays visible; onResume also waits this long
     * before opening the result page.
     */
    private var loadingMinMillis = 6 * 1000L
    private fun showLoading() {
        // Records the start time and makes the scan panel the only visible panel until
        // stopLoadingAnim swaps them back.
        ViewHelper.setup(binding.scanPanel, "")
        startTime = System.currentTimeMillis()

        // Load your animation file from the assets folder
        val composition =
            LottieComposition.Factory.fromFileSync(this, StringDecoder.decode("", ""))
        // When the composition cannot be loaded, none is set, but the repeat count and play calls
        // below still run.
        if (composition != null) {
            binding.animationView.setComposition(composition)
        }

        binding.animationView.setRepeatCount(LottieDrawable.INFINITE)
        binding.animationView.playAnimation()

        binding.listPanel.visibility = View.GONE
        binding.scanPanel.visibility = View.VISIBLE
    }

    private fun stopLoadingAnim() {
        // Launched in scope, so this whole sequence is dropped if the activity is destroyed first.
        scope.launch {
            // Keep the loading animation up for at least loadingMinMillis
            if (System.currentTimeMillis() - startTime < loadingMinMillis) {
                // If not, wait for the remaining time
                withContext(Dispatchers.IO) {
                    // For example, with a snapshot ready 2500 ms after startTime, this waits the
                    // remaining 3500 ms; at 6000 ms or later, there is no wait.
                    delay(loadingMinMillis - (System.currentTimeMillis() - startTime))
                }
            }

            // The ad calls and the extra 300 ms wait run only when isLoaded returns true;
            // otherwise the panels swap at once.
            if (AdLoader.isLoaded(this@TCLargeFileAct, StringDecoder.decode("", ""))) {
                AdLoader.load(this@TCLargeFileAct, StringDecoder.decode("", ""), object : AdListenerAdapter() {
                    override fun onError(adType: String, sdkType: String) {
                        super.onError(adType, sdkType)
                        AdLoader.show(this@TCLargeFileAct, StringDecoder.decode("", ""))
                    }
                })
                withContext(Dispatchers.IO) {
                    delay(300)
                }
            }
            // Swaps back to the list panel, stops the endless animation and turns immersive mode
            // off, undoing what showLoading and onCreate set up.
            binding.listPanel.visibility = View.VISIBLE
            binding.scanPanel.visibility = View.GONE
            binding.animationView.cancelAnimation()
            setImmersiveEnabled(false)
        }
    }


    private lateinit var binding: TcLargeFileBinding

    private fun initViews() {
        binding = TcLargeFileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolBar(binding.toolbar, getString(R.string.k3))
        // Pads the top of this view by the status bar height so its content starts below the
        // status bar.
        findViewById<ViewGroup>(R.id.a3n).setPadding(
            0,
            StatusBarUtil.getStatusBarHeight(this@TCLargeFileAct),
            0,
            0
        )

        // The loading panel is shown before any scan begins, so it covers the time spent on the
        // permission request too.
        showLoading()

        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        // Starts with an empty list; groups arrive later through setGroups from the scan observer
        // in loadScan.
        adapter = GroupAdapter(
            this,
            ArrayList(),
            this.supportFragmentManager,
            groupsLiveData
        )
        // A tap toggles selection of the item at that position, deselecting it if already
        // selected.
        adapter.setOnItemClickListener { groupAdapter, _, position ->
            if (groupAdapter.isSelectedAt(position)) {
                groupAdapter.deselectAt(position)
            } else {
                groupAdapter.selectAt(position)
            }
        }
        binding.recyclerView.adapter = adapter
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        setImmersiveEnabled(true)
        super.onCreate(savedInstanceState)
        AdLog.log(tag, StringDecoder.decode("", ""))

        // The binding must exist before checkPermission, because loadScan and the observers it
        // registers write to views.
        initViews()
        checkPermission()

        AdLoader.showBanner(this, StringDecoder.decode("", ""), null)
        PageTracker.onPageCreated(this, null)

        FunctionRecommendUtil.markRecommended(StringDecoder.decode("", ""))
        Analytics.logEvent(Analytics.screenView, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }

    private fun checkPermission() {
        // With permission, the scan loads directly; without it, the callback either relaunches
        // this screen or closes it.
        if (StoragePermissionHelper.hasStoragePermission(this)) {
            loadScan()
        } else {
            StoragePermissionHelper.requestStoragePermission(this, object : StoragePermissionHelper.ResultCallback() {
                override fun onResult(isSuccess: Boolean) {
                    super.onResult(isSuccess)
                    // Permission granted or ATTUtil.isAttOpened() both lead to a relaunch;
                    // onResume then decides between scanning and the result page.
                    if (StoragePermissionHelper.hasStoragePermission(applicationContext) || ATTUtil.isAttOpened()) {
                        // relaunch this screen
                        pendingRestart = true
                        val activity = this@TCLargeFileAct
                        safeStartActivity(activity, Intent(activity, TCLargeFileAct::class.java))
                    } else {
                        finish()
                    }
                }
            })
        }
    }


    private fun loadScan() {
        // State 0 starts the scan, 1 waits on a running one and 2 reads the finished result; any
        // other value starts none of these, though the observers below are still registered.
        when (LargeFileIndexer.scanState.get()) {
            0 -> startScanOnce()
            1 -> pollScanState()
            2 -> runFullScan()
        }

        // Each snapshot recalculates the size text, then feeds the mapped groups to both
        // groupsLiveData and the adapter, which in turn runs onGroupsLoaded while that observer is
        // active.
        ScanLiveHolder.getLiveData()?.observe(this) {
            updateSelectedSize(it)

            val groups = GroupMapper.toGroups(it)
            groupsLiveData.value = groups
            adapter.setGroups(groups)
        }

        groupsLiveData.observe(this) { groups ->
            onGroupsLoaded(groups)
        }


        binding.actionButton.setOnClickListener {
            // The confirmation dialog appears only when onGroupsLoaded has counted at least one
            // selected byte.
            if (selectedSize > 0) {
                AlertDialog.Builder(this)
                    .setTitle(R.string.ft)
                    .setMessage(R.string.rl)
                    .setPositiveButton(getString(R.string.fs)) { _, _ ->
                        Observable.create<Any> {
                            deleteSelectedFiles()
                        }.subscribeOn(AndroidSchedulers.mainThread()).subscribe()
                    }
                    .setNegativeButton(getString(com.tapjoy.sdk.R.string.cancel)) { dialogInterface, _ ->
                        dialogInterface.dismiss()
                    }
                    .create()
                    .show()
            }
        }

        binding.selectButton.setOnClickListener {
            // Flips the select-all flag, then applies it to every group and item.
            selectAll = !selectAll
            toggleSelectAll()
        }
    }

    /**
     * Starts as an empty CompositeDisposable so onDestroy can dispose it even if no delete has
     * run.
     */
    private var deleteDisposable: Disposable = CompositeDisposable()

    // delete all selected files
    @SuppressLint("CheckResult")
    private fun deleteSelectedFiles() {
        // Runs on an io thread, deleting every file in files in order; the media store step
        // applies only to file types 0 and 1.
        deleteDisposable = Observable.create<Boolean> { emitter ->
            for (file in files) {
                file.deleteFile()
                // after deleting the file, update the MediaStore
                if (file.fileType == 0 || file.fileType == 1) {
                    try {
                        // Type 0 removes the row from the video table and type 1 from the image
                        // table, matching on the file path.
                        contentResolver?.delete(
                            if (file.fileType == 0) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            StringDecoder.decode("", ""),
                            arrayOf(file.filePath)
                        )
                    } catch (e: SQLiteException) {
                        // a row that the media store does not remove stays; the file is gone already
                        Log.e(tag, e.toString())
                    }
                }
            }
            // The result page opens, on the main thread, only after the loop has handled every
            // file.
            emitter.onNext(true)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe { deleted ->
            if (deleted) {
                openResultPage()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs only for the relaunch started from the permission callback; a normal resume skips
        // this block.
        if (pendingRestart) {
            pendingRestart = false
            if (StoragePermissionHelper.hasStoragePermission(this)) {
                loadScan()
            } else if (ATTUtil.isAttOpened()) {
                // wait, then open the result page
                scope.launch {
                    withContext(Dispatchers.IO) {
                        delay(loadingMinMillis)
                    }
                    openResultPage()
                }
            } else {
                finish()
            }
        }
    }

    override fun onDestroy() {
        // Stops any scan start, polling or snapshot work still in flight, so their callbacks do
        // not touch views after destruction.
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
        if (!deleteDisposable.isDisposed) {
            deleteDisposable.dispose()
        }
        super.onDestroy()
        // Stops the endless animation, and cancelling scope drops any pending delayed panel swap
        // or result page launch.
        binding.animationView.cancelAnimation()
        scope.cancel()
    }

    // start the scan in the background, then poll its state
    private fun startScanOnce() {
        Log.d(tag, StringDecoder.decode("", ""))
        // The scan itself runs on an io thread, while polling on the main thread watches for it to
        // finish.
        disposables.add(
            Observable.just(1)
                .observeOn(Schedulers.io())
                .subscribe {
                    LargeFileIndexer.startScan()
                }
        )

        pollScanState()
    }

    // show the total size, then leave if nothing was found
    private fun onSnapshotReady(snapshot: LargeFileIndexer.ScanSnapshot) {
        if (ActivityChecker.isInvalid(this)) return
        // Adds totalSize across all entries of sumData; for example, 120 and 80 give 200 bytes.
        val totalByte = snapshot.sumData.values.sumOf { x -> x.totalSize.get() }
        binding.sizeText.text = FileSizeFormatter.formatSize(totalByte)
        // With nothing found, the list is skipped and the result page opens; openResultPage
        // already calls finish, so finish runs twice.
        if (totalByte <= 0) {
            openResultPage()
            finish()
        } else {
            stopLoadingAnim()
        }
    }

    // update selected files size
    private fun updateSelectedSize(snapshot: LargeFileIndexer.ScanSnapshot) {
        // Shows zero unless select-all is on, in which case it shows the full snapshot total.
        selectedSize = 0
        if (selectAll) {
            selectedSize = snapshot.sumData.values.sumOf { x -> x.totalSize.get() }
        }

        binding.sizeText.text = FileSizeFormatter.formatSize(selectedSize)
    }

    // scanning done and scan result is ready
    private fun runFullScan() {
        Log.d(tag, StringDecoder.decode("", ""))
        disposables.add(
            Observable.create<Any> { emitter ->
                snapshot = LargeFileIndexer.snapshot()
                emitter.onNext(Any())
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        Log.d(tag, StringDecoder.decode("", ""))
                        // Publishing the snapshot triggers the ScanLiveHolder observer from
                        // loadScan, which builds the groups.
                        ScanLiveHolder.getLiveData()?.value = snapshot

                        snapshot?.let { onSnapshotReady(it) }
                    },
                    { cause: Throwable -> Log.e(tag, cause.localizedMessage) },
                    {
                        Log.d(tag, StringDecoder.decode("", ""))
                    })
        )
    }

    private fun onGroupsLoaded(groups: List<FileGroup>) {
        // Rebuilds files and the total from scratch each time, so unselected items drop out.
        files = ArrayList()
        var allSize = 0L
        for (group in groups) {
            val items = group.items
            if (items.size > 1) {
                // Sorts items largest first in place; for example, sizes 10, 30 and 20 become 30,
                // 20 and 10.
                items.sortWith(Comparator { o1: LargeFileItem, o2: LargeFileItem ->
                    compareValues(
                        o2.file.fileSize,
                        o1.file.fileSize
                    )
                })
            }

            for (item in group.items) {
                if (item.selected) {
                    // Only selected items count toward selectedSize and join the list that
                    // deleteSelectedFiles removes.
                    allSize += item.file.fileSize
                    files.add(item.file)
                }
            }
        }
        selectedSize = allSize

        // The action button label shows the selected total formatted next to its text.
        binding.actionButton.text = getString(R.string.fw) + " " + FileSizeFormatter.formatSize(
            selectedSize
        )
    }

    private fun toggleSelectAll() {
        binding.selectButton.isSelected = selectAll
        // Mutates the current groups in place rather than setting a new value, so groupsLiveData
        // observers do not fire; onGroupsLoaded is called directly below instead.
        groupsLiveData.value?.forEach { group ->
            group.setSelected(selectAll)
            group.items.forEach { item ->
                item.setSelected(selectAll)
            }
        }
        adapter.setGroups(groupsLiveData.value)
        groupsLiveData.value?.let {
            onGroupsLoaded(it)
        }
    }

    private fun pollScanState() {
        Log.d(tag, StringDecoder.decode("", ""))
        // Checks every 500 ms, starting after 500 ms, for at most 30 seconds, or about 60 checks.
        // If the scan reaches state 2, polling stops and the snapshot is read. If time runs out
        // first, onComplete hides the loading panel without a snapshot.
        val disposable = Observable.interval(500, 500, TimeUnit.MILLISECONDS)
            .take(30, TimeUnit.SECONDS) // Stop after 30 seconds if not completed
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { t: Long? ->
                    if (LargeFileIndexer.scanState.get() == 2) {
                        // Disposing here prevents onComplete from running, so stopLoadingAnim is
                        // then reached through onSnapshotReady.
                        scanDisposable?.dispose()
                        runFullScan()
                    }
                },
                { cause: Throwable -> Log.e(tag, cause.localizedMessage) },
                {
                    stopLoadingAnim()
                })
        scanDisposable = disposable
        disposables.add(disposable)
    }

    // open the result page
    private fun openResultPage() {
        // The result page starts only while this activity is still valid, but finish runs in both
        // cases.
        if (!ActivityChecker.isInvalid(this@TCLargeFileAct)) {
            val intent =
                Intent(this@TCLargeFileAct, ResultActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            safeStartActivity(this@TCLargeFileAct, intent)
        }
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request code 257 the helper's pending check is cancelled; other request codes reach
        // only the superclass.
        if (requestCode == 257) {
            StoragePermissionHelper.cancelPendingCheck()
        }
    }

}
