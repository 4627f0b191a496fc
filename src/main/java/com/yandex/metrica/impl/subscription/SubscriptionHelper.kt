/*
 * Reads the device's active SIM subscriptions through ServiceHelper and maps each to a SimInfo
 * with its codes, roaming flag and carrier name, returning an empty list when the lookup yields
 * null.
 */
package com.yandex.metrica.impl.subscription

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.telephony.SubscriptionManager
import com.yandex.metrica.DoNotInline

@TargetApi(Build.VERSION_CODES.M)
@DoNotInline
internal object SubscriptionHelper {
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
                // From Q onward the codes come from SubscriptionCompat rather than the mcc/mnc
                // fields; roaming is true only when dataRoaming equals DATA_ROAMING_ENABLE.
                SimInfo(
                    mcc = if (ServiceHelper.isAtLeast(Build.VERSION_CODES.Q)) SubscriptionCompat.getMcc(it) else it.mcc,
                    mnc = if (ServiceHelper.isAtLeast(Build.VERSION_CODES.Q)) SubscriptionCompat.getMnc(it) else it.mnc,
                    isRoaming = it.dataRoaming == SubscriptionManager.DATA_ROAMING_ENABLE,
                    carrierName = it.carrierName?.toString()
                )
            }
            ?: emptyList()
}
