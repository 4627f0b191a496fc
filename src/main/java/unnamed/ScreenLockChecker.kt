/*
 * Asks KeyguardManager whether the keyguard is currently locked.
 */
package unnamed

import android.app.KeyguardManager
import android.content.Context

/** Whether the keyguard is up: a reminder opens nothing over a locked screen. */
object ScreenLockChecker {
    @JvmStatic
    fun isLocked(context: Context): Boolean {
        // A missing service, or one that is not a KeyguardManager, counts as unlocked and returns
        // false.
        val keyguard = context.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager ?: return false
        return keyguard.isKeyguardLocked
    }
}
