// Stand-in for kotlinx.coroutines' internal DispatchedContinuation, as the copied dispatch fragment
// (ContinuationDispatchKt) uses it: a continuation with its dispatcher, whose run() resumes it with the
// state stored in _state. It carries no thread context elements (countOrElement is null).
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.Continuation

/**
 * resumeMode is never read in run(), while kotlinx's dispatched run resumes a cancellable mode
 * with the job's cancellation exception once the job is cancelled.
 */
class DispatchedContinuation<T>(
    val dispatcher: CoroutineDispatcher,
    val continuation: Continuation<T>
) : Continuation<T> by continuation, Runnable {
    @JvmField
    var _state: Any? = undefinedSentinel
    @JvmField
    var resumeMode: Int = 0
    val countOrElement: Any? = null

    // A completed result has nothing to cancel here: no onCancellation handler is kept with the state.
    fun cancelCompletedResult(takenState: Any?, cause: Throwable) {}

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        val state = _state
        _state = undefinedSentinel
        continuation.resumeWith(if (state is Result<*>) state as Result<T> else Result.success(state as T))
    }
}

// The state a resume stores: the result itself.
internal fun <T> toState(result: Result<T>, onCancellation: ((Throwable) -> Unit)?): Any? = result
