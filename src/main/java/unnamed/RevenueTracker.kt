/*
 * Receives ad revenue, impression and event callbacks from AdManager, turns each payload into an
 * AdRecord and sends the record out as analytics events through ActionDispatcher. init must run
 * first, because it prepares PrefStore and registers the listener whose callbacks drive everything
 * else. A revenue callback builds a record and hands it either to handleAdRecord or, when the
 * enabled flag is on and the record matches one normalized network code, to refreshAdPrice, which
 * waits for a price in pendingAds before reporting. Successful records are cached in loadedAds,
 * and their eCPM feeds a per-date running total that fires milestone events as it crosses
 * configured thresholds, plus a separate time-windowed accumulator. Remote config strings read
 * through readConfigValue switch each dispatch channel on or off.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.text.TextUtils
import android.util.Log
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Singleton whose loadedAds, pendingAds and callback are plain process-wide state, shared by the
 * listener callbacks and by the IO coroutine that refreshAdPrice starts.
 */
object RevenueTracker {

    /**
     * Event key that marks a completed ad. handleAdRecord caches the record and reports revenue
     * only when its eventKey equals this value, and refreshAdPrice passes it when a price is
     * already waiting.
     */
    @JvmField
    val successKey: String = StringDecoder.decode("", "")
    @JvmField
    val bannerKey: String = StringDecoder.decode("", "")
    /**
     * Config key gating the sendBundleWithHandlerForced channel. Like the other platform keys, a
     * missing or empty value counts as enabled, because every caller passes true as the default.
     */
    @JvmField
    val revenueKey: String = StringDecoder.decode("", "")
    @JvmField
    val fallbackKey: String = StringDecoder.decode("", "")
    @JvmField
    val interstitialKey: String = StringDecoder.decode("", "")
    @JvmField
    val rewardedKey: String = StringDecoder.decode("", "")
    @JvmField
    val nativeKey: String = StringDecoder.decode("", "")
    /**
     * Config key gating reportAdToSdk as a whole, defaulting to enabled.
     */
    @JvmField
    val detailKey: String = StringDecoder.decode("", "")
    @JvmField
    val videoKey: String = StringDecoder.decode("", "")
    @JvmField
    val TAG: String = StringDecoder.decode("", "")
    /**
     * Config key read by checkFlag. The listener callbacks pass false as its default, so the
     * deferred-price path stays off unless config turns it on.
     */
    @JvmField
    val enabledKey: String = StringDecoder.decode("", "")
    /**
     * Config key whose value loadThresholds splits into the ordered milestone list used by
     * recordRevenue.
     */
    @JvmField
    val thresholdKey: String = StringDecoder.decode("", "")
    /**
     * Config key holding the JSON object that parseRevenueConfig reads for the windowed
     * accumulator.
     */
    @JvmField
    val configKey: String = StringDecoder.decode("", "")
    /**
     * Prefix for the per-date PrefStore key that holds the running revenue total in recordRevenue.
     */
    @JvmField
    val dateKeyPrefix: String = StringDecoder.decode("", "")
    /**
     * PrefStore float key for accumulateRevenue's running sum. It is reset to 0 each time that sum
     * reaches the configured threshold.
     */
    @JvmField
    val accumulatedKey: String = StringDecoder.decode("", "")
    @JvmField
    val pKey: String = StringDecoder.decode("", "")
    /**
     * Event key used for the per-impression revenue event sent from handleAdRecord.
     */
    @JvmField
    val ecpmKey: String = StringDecoder.decode("", "")
    /**
     * Event name that reportAdToSdk dispatches under.
     */
    @JvmField
    val impressionKey: String = StringDecoder.decode("", "")

    /**
     * Formats the current date for dateKey. Whenever the formatted string changes, recordRevenue
     * reads and writes a new key, so the total starts again from 0.
     */
    private val dateFormat: DateFormat = SimpleDateFormat(StringDecoder.decode("", ""), Locale.getDefault())
    /**
     * Records cached by adUnitId, written only by handleAdRecord for successKey events.
     * onImpression re-reports from here and ignores ids that were never cached.
     */
    private val loadedAds = HashMap<String?, AdRecord?>()
    /**
     * Prices waiting for a record, keyed by mPid. refreshAdPrice reads from it and writes null
     * into a used slot instead of removing the entry. Outside callers reach the same map through
     * pendingAdsList.
     */
    private val pendingAds = HashMap<String?, AdRecord?>()

    /**
     * Receives a mapped copy of each successful record in handleAdRecord. It stays null, and
     * nothing is notified, until setCallback runs.
     */
    private var callback: AdCallback? = null

    @JvmStatic
    fun init(appContext: Context) {
        PrefStore.getInstance().init(appContext)
        AdManager.getInstance(appContext)
            .registerSdk(javaClass.name, StringDecoder.decode("", ""))
        AdManager.getInstance(appContext).setImpressionListener(object : ImpressionListener {
            override fun onAdFailed(
                context: Context,
                sdkId: String?,
                sdkKey: String?,
                adUnitId: String,
                params: Map<String?, String?>?
            ) {
                // Failures are only logged and produce no record or event.
                AdLog.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + sdkId)
            }

            override fun onAdClicked(
                context: Context,
                sdkId: String?,
                sdkKey: String?,
                adUnitId: String,
                params: Map<String?, String?>?
            ) {
                AdLog.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + sdkId)
                listener
            }

            override fun onAdRevenue(
                context: Context,
                adUnitName: String?,
                revenueEvent: AdRevenueEvent
            ) {
                AdLog.log(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + adUnitName
                )
                // The record is null when the payload throws during mapping. Both branches below
                // accept a null record.
                val record: AdRecord? =
                    createAdRecord(appContext, adUnitName, revenueEvent)
                // Takes the deferred-price path only when the enabled flag is true and the
                // record's mSdkName equals one normalized code. TextUtils.equals returns false for
                // a null record against that code, so a null record falls through to immediate
                // reporting.
                if (checkFlag(
                        appContext,
                        false
                    ) && TextUtils.equals(
                        record?.mSdkName,
                        NetworkNameMapper.normalizeCode(
                            StringDecoder.decode("", "")
                        )
                    )
                ) {
                    // Reporting may be delayed by up to about 3.5 seconds while a price is
                    // awaited.
                    refreshAdPrice(appContext, record)
                } else {
                    // Reports at once under this callback's event key, using the price the payload
                    // already carried.
                    handleAdRecord(
                        appContext,
                        record,
                        StringDecoder.decode("", "")
                    )
                }
            }

            override fun onAdClosed(
                context: Context,
                sdkId: String?,
                sdkKey: String?,
                adUnitId: String?,
                networkSdk: String?,
                networkKey: String?,
                params: Map<String?, String?>?
            ) {
                AdLog.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + sdkId)
                listener
            }

            override fun onAdMessage(
                context: Context,
                sdkId: String?,
                sdkKey: String?,
                message: String?,
                extra: String?,
                params: Map<String?, String?>?
            ) {
                AdLog.log(
                    StringDecoder.decode("", ""),
                    (StringDecoder.decode("", "")
                            + sdkId
                            + StringDecoder.decode("", "")
                            + extra)
                )
            }

            override fun onFirstLaunch(
                context: Context,
                sdkId: String?,
                reserved1: String?,
                reserved2: String?,
                reserved3: Map<String?, String?>?
            ) {
                AdLog.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + sdkId)
                // Sends the one-time first-launch events if the VPN condition holds.
                reportFirstLaunch(context)
            }

            override fun onEvent(
                context: Context,
                adUnitName: String?,
                eventData: EventData
            ) {
                // Same routing as onAdRevenue, but built from an EventData payload.
                val record: AdRecord? =
                    createAdRecord(appContext, adUnitName, eventData)
                if (checkFlag(
                        appContext,
                        false
                    ) && TextUtils.equals(
                        record?.mSdkName,
                        NetworkNameMapper.normalizeCode(
                            StringDecoder.decode("", "")
                        )
                    )
                ) {
                    refreshAdPrice(appContext, record)
                } else {
                    handleAdRecord(
                        appContext,
                        record,
                        StringDecoder.decode("", "")
                    )
                }
            }

            override fun onImpression(
                context: Context,
                sdkId: String?,
                sdkKey: String?,
                adUnitName: String?,
                adUnitId: String?,
                networkName: String?,
                params: Map<String?, String?>?,
                reserved: String?
            ) {
                AdLog.log(
                    StringDecoder.decode("", ""),
                    (StringDecoder.decode("", "")
                            + sdkId
                            + StringDecoder.decode("", "")
                            + sdkKey
                            + StringDecoder.decode("", "")
                            + adUnitName
                            + StringDecoder.decode("", "")
                            + adUnitId
                            + StringDecoder.decode("", "")
                            + networkName)
                )
                // Re-reports a record that an earlier success event cached. An unknown or null
                // adUnitId finds nothing, so no event is sent.
                val record: AdRecord? = loadedAds[adUnitId]
                if (record == null) {
                    return
                }
                handleAdRecord(
                    appContext,
                    record,
                    StringDecoder.decode("", "")
                )
            }

            override fun onImpressionData(
                context: Context,
                sdkId: String?,
                adData: AdData
            ) {
                AdLog.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + sdkId)
                // Unlike the other callbacks, this one uses the callback's own context and passes
                // sdkId as the ad unit id for the new record.
                handleAdRecord(
                    context,
                    createAdRecord(context, sdkId, adData),
                    StringDecoder.decode("", "")
                )
            }

            // EventRecord payloads are accepted but produce no events.
            override fun onEventRecord(context: Context, sdkId: String?, record: EventRecord) {
            }
        })
    }

    /**
     * An empty config value is replaced by a built-in default string. String.toBoolean is true
     * only for "true" in any letter case, so any other text disables the feature.
     */
    private fun isFeatureEnabled(context: Context?): Boolean {
        val raw = readConfigValue(context, StringDecoder.decode("", ""))
        val value = if (TextUtils.isEmpty(raw)) StringDecoder.decode("", "") else raw
        return value.toBoolean()
    }

    /**
     * Sends the first-launch event on four channels at most once per install. The PrefStore flag
     * is written before dispatching, so a failed send is never retried. If no VPN is up, the flag
     * stays unset and a later launch with a VPN can still send. Every exception is swallowed.
     */
    private fun reportFirstLaunch(context: Context) {
        try {
            if (!PrefStore.getInstance().contains(StringDecoder.decode("", "")) && isVpnConnected(context)) {
                PrefStore.getInstance().applyBoolean(StringDecoder.decode("", ""), true)
                ActionDispatcher.sendCustomForced(
                    context,
                    StringDecoder.decode("", ""),
                    null,
                    null
                )
                ActionDispatcher.sendBundleWithHandlerForced(
                    context,
                    StringDecoder.decode("", ""),
                    null,
                    null
                )
                ActionDispatcher.sendBundleForced(
                    context,
                    StringDecoder.decode("", ""),
                    null,
                    null
                )
                ActionDispatcher.sendViaInstanceForced(
                    context,
                    StringDecoder.decode("", ""),
                    null,
                    null
                )
                return
            } else {
                return
            }
        } catch (ex: Throwable) {
            return
        }
    }

    private fun loadThresholds(context: Context?): List<Double>? {
        try {
            val raw = readConfigValue(context, thresholdKey)
            if (!TextUtils.isEmpty(raw)) {
                val parts = raw.split(StringDecoder.decode("", ""))
                val list = ArrayList<Double>()
                for (part in parts) {
                    list.add(part.toDouble())
                }
                return list
            }
        } catch (e: Exception) {
        }
        return null
    }

    // true while a VPN connection is up or being set up
    private fun isVpnConnected(context: Context?): Boolean {
        // A null context makes the non-null cast throw. canShowAds and reportFirstLaunch both
        // catch that.
        val cm = context?.getSystemService(StringDecoder.decode("", "")) as ConnectivityManager
        val ni: NetworkInfo? = cm.getNetworkInfo(ConnectivityManager.TYPE_VPN)
        if (ni != null) {
            return ni.isConnectedOrConnecting
        }
        return false
    }

    /**
     * Records with a null or empty mPid are dropped without any event. Otherwise a waiting price
     * is copied into the record and reported under successKey, and its slot is cleared so it
     * cannot be applied twice.
     */
    private fun refreshAdPrice(context: Context, record: AdRecord?) {
        if (!TextUtils.isEmpty(record?.mPid)) {
            val pending = pendingAds[record?.mPid]
            if (pending != null) {
                record?.mDoubleEcpm = pending.mDoubleEcpm
                // mEcpm mirrors the Double as text, so 12.5 becomes "12.5".
                record?.mEcpm = record?.mDoubleEcpm.toString()
                handleAdRecord(context, record, successKey)
                pendingAds[record?.mPid] = null
            } else {
                // Polls on the IO dispatcher, checking seven times with a 500 ms delay after each
                // miss, so a price that never arrives costs 3.5 s. The record is then reported
                // under a different event key whether or not a price was found, and handleAdRecord
                // runs on that IO thread.
                DispatcherSet.scope.launch(Dispatchers.IO) {
                    // waits up to 7 x 500 ms for the price to show up
                    var p: AdRecord? = null
                    for (i in 0..6) {
                        p = pendingAds[record?.mPid]
                        if (p != null) {
                            break
                        }
                        delay(500)
                    }
                    if (p != null) {
                        record?.mDoubleEcpm = p.mDoubleEcpm
                        record?.mEcpm = record?.mDoubleEcpm.toString()
                        pendingAds[record?.mPid] = null
                    }
                    handleAdRecord(
                        context,
                        record,
                        StringDecoder.decode("", "")
                    )
                }
            }
        }
    }

    /**
     * Maps three payload types onto the same AdRecord shape. The branches differ only in which
     * helper turns the SDK code into a type and builds the NetworkAdResult. mSdkName is a fixed
     * normalized code for each branch, not read from the payload. Any other type returns null, and
     * any exception during mapping also returns null.
     */
    private fun createAdRecord(context: Context, adUnitId: String?, impressionData: Any?): AdRecord? {
        try {
            when (impressionData) {
                is AdData -> {
                    val imp = impressionData
                    val adUnitName = imp.getAdUnitName()
                    val sdkName = NetworkNameMapper.normalizeCode(
                        StringDecoder.decode("", "")
                    )
                    // The type is the helper's numeric network code rendered as text.
                    val adType = (NetworkUtils.networkTypeCode(imp.getSdkCode())).toString()
                    val networkAdResult: NetworkAdResult? = NetworkUtils.createResult(
                        context,
                        StringDecoder.decode("", ""),
                        imp
                    )
                    // When no NetworkAdResult is built, the network name, pid and both price
                    // fields all stay null, so no revenue is reported later.
                    val networkName =
                        if (networkAdResult != null) NetworkNameMapper.normalizeCode(
                            networkAdResult.getNetwork().getNetworkId().toString()
                        ) else null
                    val pid = if (networkAdResult != null) networkAdResult.getNetworkName() else null
                    val priceStr = if (networkAdResult != null) networkAdResult.getPrice()
                        .toString() else null
                    val priceVal =
                        if (networkAdResult != null) networkAdResult.getPrice() else null
                    // Falls back to the ad unit name when the payload has no placement.
                    val placement =
                        if (!TextUtils.isEmpty(imp.getPlacement())) imp.getPlacement() else adUnitName
                    return AdRecord(
                        adUnitName,
                        adUnitId,
                        adType,
                        sdkName,
                        networkName,
                        pid,
                        priceVal,
                        priceStr,
                        placement
                    )
                }
                is AdRevenueEvent -> {
                    val imp = impressionData
                    val adUnitName = imp.getAdUnitName()
                    val sdkName = NetworkNameMapper.normalizeCode(
                        StringDecoder.decode("", "")
                    )
                    // Uses the revenue-event helper for both the type code and the
                    // NetworkAdResult.
                    val adType = (AdRevenueNetworkUtils.getNetworkCode(imp.getSdkCode())).toString()
                    val networkAdResult: NetworkAdResult? = AdRevenueNetworkUtils.createAdInfo(
                        context,
                        StringDecoder.decode("", ""),
                        imp
                    )
                    val networkName =
                        if (networkAdResult != null) NetworkNameMapper.normalizeCode(
                            networkAdResult.getNetwork().getNetworkId().toString()
                        ) else null
                    val pid = if (networkAdResult != null) networkAdResult.getNetworkName() else null
                    val priceStr = if (networkAdResult != null) networkAdResult.getPrice()
                        .toString() else null
                    val priceVal =
                        if (networkAdResult != null) networkAdResult.getPrice() else null
                    val placement =
                        if (!TextUtils.isEmpty(imp.getPlacement())) imp.getPlacement() else adUnitName
                    return AdRecord(
                        adUnitName,
                        adUnitId,
                        adType,
                        sdkName,
                        networkName,
                        pid,
                        priceVal,
                        priceStr,
                        placement
                    )
                }
                is EventData -> {
                    val imp = impressionData
                    val adUnitName = imp.getAdUnitName()
                    val sdkName = NetworkNameMapper.normalizeCode(
                        StringDecoder.decode("", "")
                    )
                    val adType = (AdRevenueNetworkUtils.getNetworkCode(imp.getSdkCode())).toString()
                    // Takes its type code from AdRevenueNetworkUtils but builds its
                    // NetworkAdResult with AdapterHelperC.
                    val networkAdResult: NetworkAdResult? = AdapterHelperC.createAdInfo(
                        context,
                        StringDecoder.decode("", ""),
                        imp
                    )
                    val networkName =
                        if (networkAdResult != null) NetworkNameMapper.normalizeCode(
                            networkAdResult.getNetwork().getNetworkId().toString()
                        ) else null
                    val pid = if (networkAdResult != null) networkAdResult.getNetworkName() else null
                    val priceStr = if (networkAdResult != null) networkAdResult.getPrice()
                        .toString() else null
                    val priceVal =
                        if (networkAdResult != null) networkAdResult.getPrice() else null
                    val placement =
                        if (!TextUtils.isEmpty(imp.getPlacement())) imp.getPlacement() else adUnitName
                    return AdRecord(
                        adUnitName,
                        adUnitId,
                        adType,
                        sdkName,
                        networkName,
                        pid,
                        priceVal,
                        priceStr,
                        placement
                    )
                }
                else -> return null
            }
        } catch (ex: Exception) {
            return null
        }
    }

    /**
     * Sends one impression event on the sendBundleWithHandlerForced channel, gated by detailKey.
     * Network names are translated with toNetworkName, and exceptions are swallowed.
     */
    private fun reportAdToSdk(context: Context, record: AdRecord?) {
        try {
            if (record == null) {
                return
            }
            if (!getBooleanConfigFor(context, detailKey, true)) {
                return
            }
            val displayName = NetworkNameMapper.toNetworkName(record.mSdkName)
            // Skips the event when isSdkReady is false and the display name starts with a fixed
            // prefix.
            if (!isSdkReady && displayName != null && displayName.lowercase(Locale.getDefault())
                    .startsWith(StringDecoder.decode("", ""))
            ) {
                return
            }
            val values = HashMap<String?, Any?>()
            values[StringDecoder.decode("", "")] =
                NetworkNameMapper.toNetworkName(record.sdkName)
            values[StringDecoder.decode("", "")] = displayName
            values[StringDecoder.decode("", "")] =
                NetworkNameMapper.selectFallbackCode(record.type)
            values[StringDecoder.decode("", "")] =
                NetworkNameMapper.toNetworkName(record.sdkName) + "_" + record.adUnitName
            // eCPM is a price per thousand impressions, so dividing by 1000 gives a per-impression
            // value: 2.5 becomes 0.0025. The entry is left out when there is no price.
            if (record.mDoubleEcpm != null) {
                values[StringDecoder.decode("", "")] =
                    record.mDoubleEcpm!! / 1000.0
            }
            values[StringDecoder.decode("", "")] =
                StringDecoder.decode("", "")
            ActionDispatcher.sendBundleWithHandlerForced(
                context,
                impressionKey,
                null,
                values
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Copies only the non-null record fields into the map, so a null record still sends an empty
     * map. Each of the three channels is gated separately and defaults to enabled.
     */
    private fun reportAdDetails(context: Context, record: AdRecord?, eventKey: String?) {
        val values = HashMap<String?, Any?>()
        if (record?.adUnitName != null) {
            values[StringDecoder.decode("", "")] = record.adUnitName
        }
        if (record?.adUnitId != null) {
            values[StringDecoder.decode("", "")] = record.adUnitId
        }
        if (record?.type != null) {
            values[StringDecoder.decode("", "")] =
                NetworkNameMapper.selectShortCode(record.type)
        }
        if (record?.sdkName != null) {
            values[StringDecoder.decode("", "")] = record.sdkName
        }
        if (record?.mSdkName != null) {
            values[StringDecoder.decode("", "")] = record.mSdkName
        }
        if (record?.mPid != null) {
            values[StringDecoder.decode("", "")] = record.mPid
        }
        if (record?.mEcpm != null) {
            values[StringDecoder.decode("", "")] = record.mEcpm
        }
        if (record?.adPlacement != null) {
            values[StringDecoder.decode("", "")] = record.adPlacement
        }
        if (getBooleanConfigFor(context, revenueKey, true)) {
            ActionDispatcher.sendBundleWithHandlerForced(context, eventKey, null, values)
        }
        if (getBooleanConfigFor(context, nativeKey, true)) {
            ActionDispatcher.sendBundleForced(context, eventKey, null, values)
        }
        if (getBooleanConfigFor(context, videoKey, true)) {
            ActionDispatcher.sendJsonForced(context, eventKey, null, values)
        }
    }

    /**
     * Detail events go out for every eventKey. Only successKey records are cached, reported as
     * revenue and passed to the callback. A success without a price skips the revenue steps but
     * still reaches the callback.
     */
    private fun handleAdRecord(context: Context, record: AdRecord?, eventKey: String?) {
        reportAdDetails(context, record, eventKey)
        if (TextUtils.equals(eventKey, successKey)) {
            loadedAds[record?.adUnitId] = record
            if (record?.mDoubleEcpm != null) {
                // Runs in this order: the single-channel revenue event, then the accumulators and
                // threshold milestones, then the impression event.
                sendRevenueEvent(context, ecpmKey, record.mDoubleEcpm!!)
                recordRevenue(context, record.mDoubleEcpm!!)
                reportAdToSdk(context, record)
            }
            callback?.onAdRecord(AdRecordMapper.map(record))
        }
    }

    /**
     * Fans a milestone event out to five channels, each gated by its own config key. recordRevenue
     * passes the threshold that was crossed, not the revenue just added, so a threshold of 10 is
     * sent as 0.01. A null currentValue throws.
     */
    private fun reportEcpmToPlatforms(context: Context?, key: String?, currentValue: Double?) {
        if (context == null) return
        val values = HashMap<String?, Any?>()
        values[StringDecoder.decode("", "")] =
            StringDecoder.decode("", "")
        values[StringDecoder.decode("", "")] = currentValue!! / 1000.0
        if (getBooleanConfigFor(context, revenueKey, true)) {
            ActionDispatcher.sendBundleWithHandlerForced(context, key, null, values)
        }
        if (getBooleanConfigFor(context, interstitialKey, true)) {
            ActionDispatcher.sendCustomForced(context, key, null, values)
        }
        if (getBooleanConfigFor(context, nativeKey, true)) {
            ActionDispatcher.sendBundleForced(context, key, null, values)
        }
        if (getBooleanConfigFor(context, videoKey, true)) {
            ActionDispatcher.sendJsonForced(context, key, null, values)
        }
        if (getBooleanConfigFor(context, rewardedKey, true)) {
            ActionDispatcher.sendViaInstanceForced(context, key, null, values)
        }
    }

    /**
     * Single-channel revenue event. It is used both for one impression's eCPM and for the
     * accumulator total, and in both cases the value is divided by 1000.
     */
    private fun sendRevenueEvent(context: Context?, key: String?, currentValue: Double?) {
        if (context == null) return
        val values = HashMap<String?, Any?>()
        values[StringDecoder.decode("", "")] =
            StringDecoder.decode("", "")
        values[StringDecoder.decode("", "")] = currentValue!! / 1000.0
        if (getBooleanConfigFor(context, revenueKey, true)) {
            ActionDispatcher.sendBundleWithHandlerForced(context, key, null, values)
        }
    }

    /**
     * Zero, negative and NaN values are ignored. The windowed accumulator runs before thresholds
     * are loaded, so it works without them. When thresholds are missing or malformed, though, the
     * per-date total is not updated at all.
     */
    fun recordRevenue(context: Context?, value: Double) {
        Log.d(TAG, StringDecoder.decode("", ""))
        if (value <= 0.0 || value.isNaN()) return
        accumulateRevenue(context, value)
        val thresholds: List<Double>? = loadThresholds(context)
        if (thresholds == null) {
            return
        }
        Log.d(TAG, StringDecoder.decode("", "") + thresholds)
        // dateKey is read once, so the read and the write below hit the same key even if the date
        // changes mid-call.
        val key = dateKey
        val prefs = PrefStore.getInstance()
        val before = prefs.getFloat(key, 0f)
        val beforeD = before.toDouble()
        val after = (beforeD + value).toFloat()
        prefs.applyFloat(key, after)
        Log.d(
            TAG,
            thresholds.toString() + StringDecoder.decode("", "") + before.toString() + StringDecoder.decode(
                "",
                ""
            ) + value.toString()
        )
        var index = 0
        // A threshold fires only on the call that moves the total across it. With thresholds [1,
        // 5, 10], a total of 4.0 and a value of 7.0, the total becomes 11.0 and fires index 1 and
        // index 2 but not index 0, since 4.0 already exceeded 1. Each threshold fires at most once
        // per date key.
        for (threshold in thresholds) {
            if (beforeD < threshold && after >= threshold) {
                var eventName: String? = null
                // Positions 0 to 3 each get their own event name. Every later position shares the
                // else name.
                when (index) {
                    0 -> {
                        eventName = StringDecoder.decode("", "")
                    }
                    1 -> {
                        eventName = StringDecoder.decode("", "")
                    }
                    2 -> {
                        eventName = StringDecoder.decode("", "")
                    }
                    3 -> {
                        eventName = StringDecoder.decode("", "")
                    }
                    else -> {
                        eventName = StringDecoder.decode("", "")
                    }
                }
                Log.d(
                    TAG,
                    index.toString() + StringDecoder.decode("", "") + eventName + StringDecoder.decode(
                        "",
                        ""
                    ) + value.toString() + StringDecoder.decode("", "") + thresholds.toString()
                )
                reportEcpmToPlatforms(context, eventName, threshold)
            }
            index++
        }
    }

    /**
     * Sums revenue only within intervalHours of a stored first-launch timestamp. With 24 hours the
     * window is 86,400,000 ms. The stored default is 0, which puts "now" far outside any window.
     * When a sum reaches the threshold it is sent and reset to 0, so the overshoot is dropped:
     * with a threshold of 50, a sum of 45 and a value of 8, the event carries 53.
     */
    private fun accumulateRevenue(context: Context?, value: Double) {
        if (value <= 0.0 || value.isNaN()) return
        val config: RevenueConfig? = parseRevenueConfig(context)
        if (config == null) {
            return
        }
        val threshold: Double = config.threshold
        // Values of zero or below disable accumulation. A NaN threshold from a missing field
        // passes this check, but nothing can ever compare as at least NaN.
        if (threshold <= 0) {
            return
        }
        Log.d(
            TAG,
            StringDecoder.decode("", "") + threshold + StringDecoder.decode(
                "",
                ""
            ) + PrefStore.getInstance()
                .getLong(StringDecoder.decode("", ""), 0)
        )
        val firstLaunchTime: Long =
            PrefStore.getInstance().getLong(StringDecoder.decode("", ""), 0)
        // A missing interval reads as 0 hours, so the elapsed time is always at least the window
        // and nothing accumulates.
        if (System.currentTimeMillis() - firstLaunchTime >= config.intervalHours * 60L * 60 * 1000) {
            Log.d(TAG, StringDecoder.decode("", ""))
            return
        }
        val prefs = PrefStore.getInstance()
        val before = prefs.getFloat(accumulatedKey, 0f)
        val after = before + value
        if (after >= threshold) {
            sendRevenueEvent(context, config.key, after)
            prefs.applyFloat(accumulatedKey, 0f)
        } else {
            prefs.applyFloat(accumulatedKey, after.toFloat())
        }
    }

    /**
     * Uses a built-in JSON default when config is empty, and returns null for unparseable JSON.
     * Missing fields come back as JSONObject defaults: 0 from optInt, NaN from optDouble and ""
     * from optString.
     */
    private fun parseRevenueConfig(context: Context?): RevenueConfig? {
        var raw: String? = readConfigValue(context, configKey)
        if (TextUtils.isEmpty(raw)) {
            raw = StringDecoder.decode(
                "",
                ""
            )
        }
        Log.d(TAG, StringDecoder.decode("", "") + raw)
        try {
            val json = JSONObject(raw)
            val intervalHours = json.optInt(StringDecoder.decode("", ""))
            val threshold = json.optDouble(StringDecoder.decode("", ""))
            val key = json.optString(StringDecoder.decode("", ""))
            return RevenueConfig(intervalHours, threshold, key)
        } catch (e: Exception) {
            return null
        }
    }

    @JvmStatic
    fun setCallback(callback: AdCallback) {
        this.callback = callback
    }

    /**
     * True only when the feature flag is on and a VPN network is connected or connecting. Any
     * Throwable gives false.
     */
    fun canShowAds(context: Context?): Boolean {
        try {
            if (isFeatureEnabled(context)) {
                return isVpnConnected(context)
            }
            return false
        } catch (ignored: Throwable) {
            return false
        }
    }

    /**
     * Exceptions become an empty string, which every caller here treats as "not configured".
     */
    fun readConfigValue(context: Context?, key: String): String {
        return try {
            AdManager.getInstance(context).getString(key)
        } catch (e: Exception) {
            ""
        }
    }

    private fun checkFlag(context: Context?, def: Boolean): Boolean {
        return getBooleanConfig(context, enabledKey, def)
    }

    /**
     * An empty value keeps the default. Non-empty text other than "true" in any case gives false,
     * so "yes" disables a channel.
     */
    private fun getBooleanConfig(context: Context?, key: String, def: Boolean): Boolean {
        var value = def
        val raw = readConfigValue(context, key)
        try {
            if (!TextUtils.isEmpty(raw)) {
                value = raw.toBoolean()
            }
        } catch (e: Exception) {
        }
        return value
    }

    private fun getBooleanConfigFor(context: Context?, platformKey: String, def: Boolean): Boolean {
        return getBooleanConfig(context, platformKey, def)
    }

    /**
     * Computed on every access, so two reads on either side of a date change give different keys.
     */
    val dateKey: String
        get() = dateKeyPrefix + dateFormat.format(Date())

    private val isSdkReady: Boolean
        get() = true

    /**
     * Returns the live pendingAds map, so writes through it are what refreshAdPrice sees.
     */
    val pendingAdsList: HashMap<String?, AdRecord?>
        get() = pendingAds

    val callbackHolder: AdCallback?
        get() = callback

    val listener: AdListener2?
        get() = null

    /**
     * Returns the live loadedAds map used by onImpression.
     */
    val loadedAdsMap: HashMap<String?, AdRecord?>
        get() = loadedAds

    /**
     * The price fields are var because refreshAdPrice overwrites them in place. As a data class,
     * equality compares every field.
     */
    data class AdRecord(
        val adUnitName: String?,
        val adUnitId: String?,
        val type: String?,
        val sdkName: String?,
        val mSdkName: String?,
        val mPid: String?,
        var mDoubleEcpm: Double?,
        var mEcpm: String?,
        val adPlacement: String
    )

    interface AdListener2 {
    }
}
