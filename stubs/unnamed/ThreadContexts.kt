// Stand-ins for kotlinx.coroutines' thread-context helpers as the copied dispatch fragment calls them. No
// ThreadContextElement is carried here, so there is never a thread context to set or restore.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

@JvmField
internal val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS")

/**
 * Ignores the context, unlike kotlinx.coroutines, which updates each ThreadContextElement in it.
 */
internal fun updateThreadContext(context: CoroutineContext, countOrElement: Any?): Any? = NO_THREAD_ELEMENTS

internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {}

internal fun Continuation<*>.updateUndispatchedCompletion(context: CoroutineContext, oldValue: Any?): UndispatchedCoroutine? =
    null

// Stand-in for kotlinx.coroutines' UndispatchedCoroutine: the completion that owns a thread context.
internal class UndispatchedCoroutine {
    fun clearThreadContext(): Boolean = true
}

// Stand-in for DispatchedTask.handleFatalException: an exception inside the dispatch machinery itself.
internal fun handleFatalException(exception: Throwable, finalException: Throwable?) {
    val error = Error("Fatal exception in coroutines machinery", exception)
    if (finalException != null) error.addSuppressed(finalException)
    // Throws here, where kotlinx.coroutines passes a CoroutinesInternalError to
    // handleCoroutineException.
    throw error
}
