/*
 * Builds the rows of a security-risk screen from one of two sources: installed apps whose
 * installer differs from one reference name, or a cloud virus scan whose results are kept only
 * when their score is above 5. Both sources end in buildScanResults, which first clears the day's
 * dismissals if the date changed, then adds an optional type-2 row and a type-0 row of risky apps
 * unless that row was dismissed. startVirusScan registers the scan callbacks through runScanTask
 * and, after a configured wait, can take over with a local pass that walks the installed packages
 * and reports an empty result. The two paths coordinate only through the scanInProgress and
 * scanStopped fields of this singleton. dismissRiskPrompt writes the flags that createRiskItem and
 * checkDailyReset read.
 */
package unnamed

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import com.safedk.android.utils.Logger
import com.sweep.ease.app.R
import com.trustlook.sdk.data.AppInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

object SecurityDataManager {

    @JvmField
    public val TAG = StringDecoder.decode("", "")
    @JvmField
    public val KEY_EXTRA = StringDecoder.decode("", "")

    private val KEY_LAST_RESET_DATE = StringDecoder.decode("", "")
    @JvmField
    public val KEY_RISK_APPS_DISMISSED = StringDecoder.decode("", "")
    @JvmField
    public val KEY_ITEM_1_DISMISSED = StringDecoder.decode("", "")
    @JvmField
    public val KEY_ITEM_3_DISMISSED = StringDecoder.decode("", "")

    @JvmField
    public val KEY_ITEM_4_DISMISSED = StringDecoder.decode("", "")
    /**
     * Set true by the first cloud progress or error callback and reset by each startVirusScan;
     * after its wait, startVirusScan reads it to decide whether the local pass is still needed.
     */
    private var scanInProgress = false

    /**
     * Keeps every installed package that has a non-empty installer name different from the
     * reference name, leaving out this app itself; packages with no recorded installer are
     * skipped. Each item gets the same risk text from a string resource. With a null context the
     * package manager is null, so every installer lookup is null and the list is empty.
     */
    @JvmStatic
    public fun getInstalledRiskApps(context: Context?): List<SecurityItem?> {
        val apps: List<PackageInfo>? = AppIconLoader.getInstalledPackages(context)
        val pm = context?.packageManager
        val resultList: MutableList<SecurityItem> = ArrayList<SecurityItem>()
        if (apps != null) {
            for (pi in apps) {
                val installerPackageName = pm?.getInstallerPackageName(pi.packageName)
                if (!TextUtils.isEmpty(installerPackageName) &&
                    !TextUtils.equals(installerPackageName, StringDecoder.decode("", ""))
                ) {
                    if (pm != null && !TextUtils.equals(pi.packageName, context?.packageName)) {
                        resultList.add(
                            SecurityItem(
                                pi.applicationInfo.loadLabel(pm).toString(),
                                pi.packageName,
                                context?.getString(R.string.qf).toString()
                            )
                        )
                    }
                }
            }
        }
        return resultList
    }

    /**
     * Always asks for the type-2 row, so the list it returns starts with that row before any risk
     * row.
     */
    @JvmStatic
    fun getRiskResults(
        context: Context?,
        riskAppInfo: List<SecurityItem?>
    ): List<RiskResult?> {
        return buildScanResults(context, true, riskAppInfo)
    }

    /**
     * Row order is fixed: the type-2 row with no items first, then the type-0 risk row. For
     * example, needAd true with three undismissed apps gives [RiskResult(2, null), RiskResult(0,
     * three items)], and an empty riskAppInfo gives only the first row.
     */
    @JvmStatic
    public fun buildScanResults(
        context: Context?,
        needAd: Boolean,
        riskAppInfo: List<SecurityItem?>
    ): List<RiskResult?> {
        // Runs before createRiskItem reads the dismissed flag, so a dismissal made on an earlier
        // day cannot hide today's row.
        checkDailyReset()

        val riskResultList: MutableList<RiskResult?> =
            ArrayList<RiskResult?>()
        if (needAd) {
            riskResultList.add(RiskResult(2, null))
        }

        val riskItem = createRiskItem(riskAppInfo)
        if (riskItem != null) {
            riskResultList.add(riskItem)
        }
        return riskResultList
    }

    // Clears the dismissed flags once the stored date differs from today.
    private fun checkDailyReset() {
        // the keys are hidden (all ""): the date would be read from a flag's boolean, so no reset without them
        if (KEY_LAST_RESET_DATE.isEmpty()) return
        var savedDateStr = SettingsHolder.getInstance()
            .getString(KEY_LAST_RESET_DATE, "")
        val currentDateStr = DateUtils.format(DateUtils.DATE_FORMAT)

        // The dates are compared as formatted strings, so the flags are cleared on the first call
        // of each new day and left alone on later calls that day.
        if (TextUtils.equals(savedDateStr, currentDateStr)) {
            return
        }

        SettingsHolder.getInstance().putString(
            KEY_LAST_RESET_DATE,
            DateUtils.format(DateUtils.DATE_FORMAT)
        )
        // All four dismissed flags are cleared together; the ITEM_1, ITEM_3 and ITEM_4 keys match
        // riskType values 1, 3 and 4 in dismissRiskPrompt.
        SettingsHolder.getInstance().putBoolean(KEY_RISK_APPS_DISMISSED, false)
        
        SettingsHolder.getInstance().putBoolean(KEY_ITEM_1_DISMISSED, false)
        SettingsHolder.getInstance().putBoolean(KEY_ITEM_3_DISMISSED, false)
        SettingsHolder.getInstance().putBoolean(KEY_ITEM_4_DISMISSED, false)
    }

    private fun createRiskItem(riskAppInfo: List<SecurityItem?>): RiskResult? {
        // Null entries count towards riskCount but are dropped from the row's list, so [null,
        // null] gives riskCount 2 and RiskResult(0, []).
        val riskCount = riskAppInfo.size
        // the key is hidden ("", which other flags share): without it the row cannot be kept dismissed
        val isClosed = KEY_RISK_APPS_DISMISSED.isNotEmpty() && SettingsHolder.getInstance().getBoolean(KEY_RISK_APPS_DISMISSED, false)
        if (riskCount > 0 && !isClosed) {
            return RiskResult(0, riskAppInfo.filterNotNull())
        }
        return null
    }

    // Apps scoring above 5 are reported as risky.
    private fun processVirusScanResults(
        results: List<AppInfo>?,
        context: Context?,
        callback: (List<RiskResult?>) -> Unit
    ) {
        // A null results list is treated like an empty one, and the callback is still invoked
        // once, at the end of this method.
        val riskApps: MutableList<SecurityItem?> = ArrayList<SecurityItem?>()

        if (results != null) {
            for (bean in results) {
                Log.d(
                    TAG,
                    StringDecoder.decode("", "")
                            + bean.score + StringDecoder.decode("", "") + bean.appName
                )
                // The comparison is strict: a score of exactly 5 is not reported. For scores 3, 6
                // and 8, two items are added.
                if (bean.score > 5) {
                    Log.d(
                        TAG,
                        StringDecoder.decode("", "")
                                + bean.virusName
                    )
                    // The raw virus name from the scan result is mapped through AppIconLoader
                    // before it is shown in the item.
                    val virusName =
                        AppIconLoader.getVirusName(context, bean.virusName)
                    riskApps.add(
                        SecurityItem(
                            bean.appName,
                            bean.packageName, virusName
                        )
                    )
                }
            }
        }

        // Even with no risky apps, the callback receives a list that holds the type-2 row from
        // getRiskResults.
        callback.invoke(getRiskResults(context, riskApps))
    }

    // Tries each settings screen in turn until one can be started.
    @JvmStatic
    public fun openSettingsForResult(activity: Activity?, requestCode: Int) {
        // Each later intent is tried only when the one before it threw, which
        // startActivityForResultSafely allows by letting a failed start propagate. A null activity
        // throws nothing, so no fallback is tried and no screen opens.
        try {
            val manAccessIntent = Intent(
                StringDecoder.decode("", "")
            )
            activity?.startActivityForResultSafely(manAccessIntent, requestCode)
        } catch (e: Exception) {
            try {
                val cn = ComponentName(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                val intent = Intent()
                intent.setComponent(cn)
                intent.setAction(StringDecoder.decode("", ""))
                activity?.startActivityForResultSafely(intent, requestCode)
            } catch (e1: Exception) {
                try {
                    val intent = Intent(
                        StringDecoder.decode("", "")
                    )
                    activity?.startActivityForResultSafely(intent, requestCode)
                } catch (e2: Exception) {

                }
            }
        }
    }

    // Waits for the cloud scan; if it reports no progress in time, falls back to a local pass over the installed packages.
    @JvmStatic
    public suspend fun startVirusScan(
        scanConfig: ScanConfig?,
        context: Context?,
        progressListener: ScanProgressListener?,
        callback: (List<RiskResult?>) -> Unit
    ) {
        // Both flags are reset so that state left by an earlier scan can neither mute this scan's
        // callbacks nor skip its local pass.
        scanInProgress = false
        this.scanStopped = false
        withContext(Dispatchers.IO){
            val interval = PrefsUtil.getScanInterval()
            // With a positive interval the callbacks are registered first, and then the wait below
            // decides whether the local pass is needed.
            if (interval > 0) {
                runScanTask(scanConfig, context, progressListener, callback)
            } else if (scanConfig != null) {
                // no wait configured (a remote value): the cloud scan alone reports, at its end or on its error
                runScanTask(scanConfig, context, progressListener, callback)
                return@withContext
            }
            // The interval is in milliseconds. If the interval is not positive and scanConfig is
            // null, this delay returns at once and the local pass starts immediately.
            delay(interval.toLong())
            // Any cloud progress or error during the wait sets scanInProgress, and then the cloud
            // callbacks alone deliver the result.
            if (this@SecurityDataManager.scanInProgress) {
                return@withContext
            }
            AppEventTracker.track(
                context,
                StringDecoder.decode("", "")
            )
            // Set before the local pass, so later cloud completion and progress callbacks only log
            // and return, and a later error does not call processVirusScanResults. This keeps the
            // local pass the only source of the result.
            this@SecurityDataManager.scanStopped = true
            val packages = AppIconLoader.getInstalledPackages(context)
            // With zero packages the loop never runs, so neither the division below nor the
            // callback is reached.
            val count = packages.size
            for (i in packages.indices) {
                val pi = packages.get(i)
                Log.d(
                    StringDecoder.decode("", ""), StringDecoder.decode(
                        "",
                        ""
                    )
                            + i + StringDecoder.decode("", "")
                            + count + StringDecoder.decode("", "")
                            + pi?.applicationInfo?.packageName
                )
                withContext(Dispatchers.IO) {
                    // This paces the pass at 200 ms per package: 50 packages take about 10
                    // seconds.
                    delay(200L)
                }
                // Integer percentage of the packages done so far: with count 4, i = 0 gives 25 and
                // i = 3 gives 100; with count 3, i = 0 gives 33.
                val rate = (i + 1) * 100 / count
                if (progressListener != null) {
                    progressListener.onProgress(rate, pi?.applicationInfo?.packageName)
                }

                // Only the last index finishes the scan, passing an empty list so the callback
                // gets just the type-2 row. The callback then runs on an IO thread.
                if (i >= count - 1) {
                    AppEventTracker.track(
                        context,
                        StringDecoder.decode("", "")
                    )
                    processVirusScanResults(ArrayList(), context, callback)
                }
            }
        }
    }

    /**
     * The riskType values match the dismissed keys; any other value, including 2, does nothing. A
     * dismissal lasts until checkDailyReset sees a new date.
     */
    @JvmStatic
    public fun dismissRiskPrompt(context: Context?, riskType: Int) {
        when (riskType) {
            0 -> {
                AppEventTracker.track(
                    context,
                    StringDecoder.decode("", "")
                )
                SettingsHolder.getInstance().putBoolean(KEY_RISK_APPS_DISMISSED, true)
            }

            1 -> {
                AppEventTracker.track(
                    context,
                    StringDecoder.decode("", "")
                )
                SettingsHolder.getInstance().putBoolean(KEY_ITEM_1_DISMISSED, true)
            }

            3 -> {
                AppEventTracker.track(
                    context,
                    StringDecoder.decode("", "")
                )
                SettingsHolder.getInstance().putBoolean(KEY_ITEM_3_DISMISSED, true)
            }

            4 -> {
                AppEventTracker.track(
                    context,
                    StringDecoder.decode("", "")
                )
                SettingsHolder.getInstance().putBoolean(KEY_ITEM_4_DISMISSED, true)
            }
        }
    }

    /**
     * A missing setting gives the default 0, so the result is false; any positive value counts as
     * enabled.
     */
    @JvmStatic
    public fun isSettingEnabled(context: Context?): Boolean {
        return Settings.Secure.getInt(
            context?.contentResolver,
            StringDecoder.decode("", ""),
            0
        ) > 0
    }

    /**
     * Once the local pass sets this to true, cloud callbacks are ignored until the next
     * startVirusScan clears it.
     */
    private var scanStopped = false

    /**
     * Only registers the callback on scanConfig and does nothing when scanConfig is null. Starting
     * the scan itself happens outside this method.
     */
    private fun runScanTask(
        scanConfig: ScanConfig?,
        context: Context?,
        progressListener: ScanProgressListener?,
        callback: (List<RiskResult?>) -> Unit
    ) {
        scanConfig?.setCallback(object : ScanCallback() {
            override fun onScanComplete(result: MutableList<AppInfo>?) {
                if (this@SecurityDataManager.scanStopped) {
                    Log.d(
                        StringDecoder.decode("", ""), StringDecoder.decode("", "")
                    )
                    return
                }
                AppEventTracker.track(
                    context,
                    StringDecoder.decode("", "")
                )
                processVirusScanResults(result, context, callback)
            }

            override fun onProgress(progress: Int, total: Int, appInfo: AppInfo?) {
                if (this@SecurityDataManager.scanStopped) {
                    Log.d(
                        StringDecoder.decode("", ""), StringDecoder.decode("", "")
                    )
                    return
                }
                // The first progress report marks the cloud scan as alive, which makes the waiting
                // startVirusScan skip its local pass.
                this@SecurityDataManager.scanInProgress = true
                Log.d(
                    StringDecoder.decode("", ""), StringDecoder.decode("", "")
                            + progress + StringDecoder.decode("", "") + total
                            + StringDecoder.decode("", "") + appInfo?.appName
                )
                // Converts the cloud scan's count to a percentage: progress 30 of total 120 gives
                // 25.
                val rate = progress * 100 / total
                progressListener?.onProgress(rate, appInfo?.packageName)
            }

            override fun onError(errorType: Int, msg: String?) {
                // Here the stopped check only logs; the tracking that follows runs in both cases.
                if (this@SecurityDataManager.scanStopped) {
                    Log.d(
                        StringDecoder.decode("", ""), StringDecoder.decode("", "")
                    )
                }
                Log.d(
                    StringDecoder.decode("", ""), StringDecoder.decode(
                        "",
                        ""
                    )
                            + errorType + StringDecoder.decode("", "") + msg
                )
                AppEventTracker.trackWithValue(
                    context,
                    StringDecoder.decode("", ""),
                    errorType.toString()
                )
                // unless the local pass took over, a failure still ends the scan (no risk found) and the local pass stands aside
                if (!this@SecurityDataManager.scanStopped) {
                    this@SecurityDataManager.scanInProgress = true
                    processVirusScanResults(null, context, callback)
                }
            }

            // The start and stop callbacks only log and track events and change neither flag.
            override fun onScanStart() {
                Log.d(
                    StringDecoder.decode("", ""), StringDecoder.decode("", "")
                )
                AppEventTracker.track(
                    context,
                    StringDecoder.decode("", "")
                )
            }

            override fun onScanStopped() {
                Log.d(
                    StringDecoder.decode("", ""), StringDecoder.decode("", "")
                )
                AppEventTracker.track(
                    context,
                    StringDecoder.decode("", "")
                )
            }
        })
    }

    /**
     * A null intent returns without starting anything. Otherwise the call goes straight to
     * startActivityForResult, so an ActivityNotFoundException reaches the caller, and
     * openSettingsForResult relies on that to try its next intent.
     */
    @JvmStatic
    fun Activity.startActivityForResultSafely(intent: Intent?, requestCode: Int) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V")
        if (intent == null) {
            return
        }
        startActivityForResult(intent, requestCode)
    }
}
