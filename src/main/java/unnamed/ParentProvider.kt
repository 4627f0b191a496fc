/*
 * Provides an optional parent Job, an error hook, and disposal.
 */
package unnamed

import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job

interface ParentProvider : DisposableHandle {
    fun getParent(): Job?
    fun handleError(cause: Throwable): Boolean
}
