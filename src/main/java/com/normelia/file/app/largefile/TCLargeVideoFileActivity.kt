/*
 * Shows large files in a pager that cannot be swiped, once the LargeFileIndexer scan has results.
 * onCreate builds the views, then updateState reads the scan state: 0 starts a scan and polls, 1
 * only polls, and 2 loads at once. Polling checks the state every 500 ms for up to 30 seconds and
 * calls loadData when it reaches 2. loadData takes a snapshot off the main thread and publishes it
 * through the event bus and the shared live data. Every subscription goes into one
 * CompositeDisposable, which is disposed in onDestroy.
 */
package com.normelia.file.app.largefile

import android.os.Bundle
import android.util.Log
import android.view.View
import com.normelia.file.MyApplication
import com.normelia.file.app.base.ToolBarActivity
import com.normelia.file.data.largefile.base.BaseLargeFile
import com.sweep.ease.app.R
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.ActionLogger
import unnamed.AdLog
import unnamed.EventBusHelper
import unnamed.LargeFileIndexer
import unnamed.LargeFilePagerAdapter
import unnamed.LargeFileSnapshotEvent
import unnamed.LargeVideoFileBinding
import unnamed.ScanLiveHolder

class TCLargeVideoFileActivity : ToolBarActivity() {
    private val tag = TCLargeVideoFileActivity::class.java.simpleName
    private lateinit var binding : LargeVideoFileBinding
    private var snapshot : LargeFileIndexer.ScanSnapshot? = null
    private val disposables = CompositeDisposable()
    private var subscription: Disposable? = null

    /**
     * Runs on the io scheduler from loadOnce, so startScan stays off the main thread; the emitted
     * number is ignored.
     */
    private object StartScanAction: (Int) -> Unit {
        override fun invoke(integer: Int ) {
            LargeFileIndexer.startScan()
        }
    }

    private fun updateState() {
        when (LargeFileIndexer.scanState.get()) {
            0 -> loadOnce()
            1 -> {
                startPolling()
            } // 系统未完成加载，轮询直到状态变为 2
            2 -> {
                loadData()
            }
        }
        // The loading view is shown after the branch, but each path hides it only from a later
        // main-thread callback, so it still appears first.
        showLoading()
    }

    private fun initViews() {
        binding = LargeVideoFileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolBar(binding.toolbar, "${getString(R.string.k5)} ${getString(R.string.k3)}")
        binding.viewPager.adapter = LargeFilePagerAdapter(this, supportFragmentManager)
        // The limit equals the number of file types, so every tab's page stays alive rather than
        // being rebuilt.
        binding.viewPager.offscreenPageLimit = BaseLargeFile.fileTypes.size
        binding.tabLayout.setViewPager(binding.viewPager)
        // The tabs are hidden and swiping is off, so only page 0 can be seen.
        binding.tabLayout.visibility = View.GONE
        binding.viewPager.currentItem = 0
        binding.viewPager.setScrollable(false)


    }

    private fun loadData() {
        Log.d(tag, "")
        disposables.add(Observable.create<Any> { e: ObservableEmitter<Any> ->
            snapshot = LargeFileIndexer.snapshot()
            e.onNext(Any())
        } .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.d(tag, "")
                    EventBusHelper.getInstance().post(LargeFileSnapshotEvent(snapshot!!))
                    ScanLiveHolder.getLiveData()?.value = snapshot

                    hideLoading()
                },{ e: Throwable ->
                    Log.e(tag, e.localizedMessage)
                }, {
                    Log.d(tag, "")
                }))
    }

    // 在后台线程开始扫描，然后轮询扫描状态
    private fun loadOnce() {
        Log.d(tag, "")
        disposables.add(Observable.just(1)
                .observeOn(Schedulers.io())
                .subscribe(StartScanAction::invoke))

        startPolling()
    }

    private fun startPolling() {
        Log.d(tag, "")
        // The first tick comes after 500 ms, and the 30-second take allows about 60 checks. If the
        // state never becomes 2, completion only hides the loading view. Disposing on success
        // skips that completion, so loadData hides the view instead.
        subscription = Observable.interval(500, 500, TimeUnit.MILLISECONDS)
                .take(30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (LargeFileIndexer.scanState.get() == 2) {
                        subscription?.dispose()
                        loadData()
                    }
                }, { error ->
                            Log.e(tag, error.localizedMessage)
                        }, { hideLoading() })
        // Adding it here lets onDestroy stop polling that is still running.
        disposables.add(subscription!!)

    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AdLog.d(tag, "")
        initViews()
        updateState()
        ActionLogger.onEvent(MyApplication.getContext(), "", null)
    }

    override fun onDestroy() {
        if (!disposables.isDisposed) disposables.dispose()
        super.onDestroy()

    }


    private fun showLoading() {
        binding.loadingView.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        binding.loadingView.visibility = View.GONE
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

}
