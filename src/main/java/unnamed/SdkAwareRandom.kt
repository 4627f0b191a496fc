/*
 * Picks a Random implementation by platform level. It uses ModernPlatformRandom at
 * UPSIDE_DOWN_CAKE or later, and otherwise falls back to the base provider's choice.
 */
package unnamed

import android.os.Build
import kotlin.random.Random

open class SdkAwareRandom : BaseRandomProvider() {

    private fun isAtLeastSdk(api: Int): Boolean {
        // An SDK level that cannot be read counts as new enough, so the modern branch is taken.
        val currentSdk = SdkVersion.SDK_INT ?: return true
        return currentSdk >= api
    }

    private object SdkVersion {
        val SDK_INT: Int? =
            try {
                val buildClass = Class.forName("android.os." + "Build\$VERSION")
                val sdkIntField = buildClass.getField("SDK_INT")
                sdkIntField.get(null) as? Int
            } catch (e: Throwable) {
                null
            }
            .takeIf { it != null && it > 0 }
    }

    override fun createRandom(): Random = if (isAtLeastSdk(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)) {
        ModernPlatformRandom()
    } else {
        super.createRandom()
    }
}
