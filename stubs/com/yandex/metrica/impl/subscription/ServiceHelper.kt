// Stand-in for Yandex AppMetrica's internal system-service helper: only the members the app calls.
package com.yandex.metrica.impl.subscription

import android.content.Context
import android.os.Build

internal object ServiceHelper {
    /** Runs [block] on the named system service; null when the service is missing or the call fails. */
    @Suppress("UNCHECKED_CAST")
    fun <T, R> getService(block: (T) -> R, context: Context, serviceName: String, whatFor: String, serviceClass: String): R? =
        try {
            (context.getSystemService(serviceName) as T?)?.let(block)
        } catch (e: Throwable) {
            null
        }

    fun isAtLeast(sdk: Int): Boolean = Build.VERSION.SDK_INT >= sdk
}
