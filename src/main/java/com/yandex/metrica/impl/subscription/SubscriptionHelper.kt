package com.yandex.metrica.impl.subscription

import android.annotation.TargetApi
import android.content.Context
import android.telephony.SubscriptionManager
import com.yandex.metrica.DoNotInline

@TargetApi(23)
@DoNotInline
internal object SubscriptionHelper {
    /**
     * Returns an empty list, never null, when the service lookup gives no result.
     */
    @JvmStatic
    fun getActiveSubscriptions(context: Context): List<SimInfo> =
        ServiceHelper.getService(
            { manager: SubscriptionManager -> manager.activeSubscriptionInfoList },
            context,
            Context.TELEPHONY_SUBSCRIPTION_SERVICE,
            "getting active subcription info list",
            SubscriptionManager::class.java.simpleName
        )
            ?.map {
                // From API 29 the MCC and MNC come through SubscriptionCompat instead of the int
                // getters, which Android deprecated at that level.
                SimInfo(
                    mcc = if (ServiceHelper.isAtLeast(29)) SubscriptionCompat.getMcc(it) else it.mcc,
                    mnc = if (ServiceHelper.isAtLeast(29)) SubscriptionCompat.getMnc(it) else it.mnc,
                    // 1 means data roaming is enabled for this subscription
                    isRoaming = it.dataRoaming == 1,
                    carrierName = it.carrierName?.toString()
                )
            }
            ?: emptyList()
}
