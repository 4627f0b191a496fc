// Stand-in for Yandex AppMetrica's SIM card record.
package com.yandex.metrica.impl.subscription

data class SimInfo(val mcc: Int?, val mnc: Int?, val isRoaming: Boolean, val carrierName: String?)
