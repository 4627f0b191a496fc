// Stand-in for Yandex AppMetrica's API-29 subscription helper: MCC/MNC from the string getters.
package com.yandex.metrica.impl.subscription

import android.annotation.TargetApi
import android.telephony.SubscriptionInfo

@TargetApi(29)
internal object SubscriptionCompat {
    fun getMcc(info: SubscriptionInfo): Int? = info.mccString?.toIntOrNull()

    fun getMnc(info: SubscriptionInfo): Int? = info.mncString?.toIntOrNull()
}
