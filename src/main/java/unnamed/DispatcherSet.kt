/*
 * SupervisorJob lets one failed child fail alone without cancelling the scope. With no dispatcher
 * given, launches run on Dispatchers.Default.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/** The scope of the ad engine's background work; it lives as long as the process. */
object DispatcherSet {
    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob())
}
