/*
 * Shows the results of a large-file scan in tabbed pages, and drives the scan through the shared
 * state in LargeFileIndexer. On creation, the activity reads that state and does one of three
 * things: it starts a scan and polls it, it polls a scan that is already running, or it loads the
 * finished snapshot. Loading runs on an io thread and then publishes the snapshot through
 * ScanLiveHolder on the main thread. Every subscription goes into one CompositeDisposable that is
 * released in onDestroy.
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
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.ActionLogger
import unnamed.ActivityLargeFileBinding
import unnamed.AdLog
import unnamed.LargeFileIndexer
import unnamed.LargeFilePagerAdapter
import unnamed.ScanLiveHolder
import unnamed.StringDecoder

class TCLargeFileActivity : ToolBarActivity() {
    private val TAG = TCLargeFileActivity::class.java.simpleName
    /**
     * Holds every subscription so that onDestroy can cancel all pending scan, poll and load work
     * at once.
     */
    private val disposables = CompositeDisposable()

    private lateinit var binding: ActivityLargeFileBinding
    /**
     * Written on an io thread inside loadSnapshot and then read on the main thread in its onNext
     * callback.
     */
    private var snapshot: LargeFileIndexer.ScanSnapshot? = null
    /**
     * Kept apart from disposables so that the poll callback can stop its own interval once the
     * scan finishes.
     */
    private var scanDisposable: Disposable? = null

    private fun checkScanState() {
        // 0: start a scan, 1: wait for the running scan, 2: load the result
        when (LargeFileIndexer.scanState.get()) {
            0 -> startScanning()
            1 -> pollScanState()
            2 -> loadSnapshot()
        }

        // Each branch only subscribes, so its hideProgress call arrives later on the main thread,
        // after this shows the spinner.
        showProgress()
    }

    private fun setupView() {
        binding = ActivityLargeFileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolBar(binding.toolbar, getString(R.string.k3))

        binding.viewPager.adapter = LargeFilePagerAdapter(this, supportFragmentManager)
        // The limit equals the number of file types, which keeps every tab's page alive when
        // switching tabs.
        binding.viewPager.offscreenPageLimit = BaseLargeFile.fileTypes.size

        binding.tabLayout.setViewPager(binding.viewPager)
    }

    private fun loadSnapshot() {
        Log.d(TAG, StringDecoder.decode("", ""))

        val disposable = Observable.create<Any> {
            snapshot = LargeFileIndexer.snapshot()
            it.onNext(Object())
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Log.d(TAG, StringDecoder.decode("", ""))
                ScanLiveHolder.getLiveData()?.value = snapshot
                hideProgress()
            }, {
                Log.e(TAG, it.localizedMessage)
            }, {
                Log.d(TAG, StringDecoder.decode("", ""))
            })

        disposables.add(disposable)
    }

    private fun startScanning() {
        Log.d(TAG, StringDecoder.decode("", ""))

        // The one item is only a trigger, and observeOn moves the startScan call onto an io
        // thread.
        val disposable = Observable.just(1)
            .observeOn(Schedulers.io())
            .subscribe {
                LargeFileIndexer.startScan()
            }
        disposables.add(disposable)

        pollScanState()
    }

    private fun pollScanState() {
        Log.d(TAG, StringDecoder.decode("", ""))

        // Ticks every 500 ms and stops after 30 seconds, which is about 60 checks; completion then
        // hides the spinner.
        scanDisposable = Observable.interval(500, 500, TimeUnit.MILLISECONDS)
            .take(30, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (LargeFileIndexer.scanState.get() == 2) {
                    // Stops further ticks so that loadSnapshot runs only once.
                    scanDisposable?.dispose()
                    loadSnapshot()
                }
            }, {
                Log.e(TAG, it.localizedMessage)
            }, {
                hideProgress()
            })

        scanDisposable?.let {
            disposables.add(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AdLog.log(TAG,StringDecoder.decode("", ""))

        setupView()
        // Must follow setupView, because showProgress reads binding.
        checkScanState()

        ActionLogger.log(MyApplication.getContext(), StringDecoder.decode("", ""), null)
    }

    override fun onDestroy() {
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
        super.onDestroy()
    }

    private fun showProgress() {
        binding.progress.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        binding.progress.visibility = View.GONE
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
}
