/*
 * Resumes continuations so that cancellation is respected, and lets a coroutine give way to
 * pending work on the current thread. A DispatchedContinuation is either handed to its dispatcher,
 * queued on the thread's unconfined event loop, or run in place. Both functions read the same
 * thread-local event loop. Before queuing, they store the value in _state and set resumeMode so
 * the later run can see it. Inline runs raise the loop's use count first and lower it in finally,
 * so the count stays balanced even on failure.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.Job

internal val undefinedSentinel = Symbol("UNDEFINED")

@JvmField
val reusableClaimedSentinel = Symbol("REUSABLE_CLAIMED")

/**
 * Any continuation that is not a DispatchedContinuation is resumed directly, and onCancellation is
 * ignored for it; otherwise the result and handler are packed by toState.
 */
internal fun <T> Continuation<T>.resumeCancellableWith(
    result: Result<T>, onCancellation: ((Throwable) -> Unit)? = null
) {
    when (this) {
        is DispatchedContinuation -> {
            val state = toState(result, onCancellation)
            // The state is stored before dispatch because the dispatched run reads it from _state
            // rather than from result.
            if (dispatcher.isDispatchNeeded(context)) {
                _state = state
                resumeMode = 1
                dispatcher.dispatch(context, this)
            } else {
                val eventLoop = ThreadLocalEventLoop.eventLoop
                if (eventLoop.isUnconfinedLoopActive) {
                    // Another unconfined resume is running on this thread: queue behind it
                    _state = state
                    resumeMode = 1
                    eventLoop.dispatchUnconfined(this)
                } else {
                    // Inline path: each increment is paired with the decrement in finally, keeping
                    // the count balanced even when the resume throws.
                    eventLoop.incrementUseCount(true)
                    try {
                        val job = context[Job]
                        // If the context's Job is no longer active, the continuation fails with
                        // the job's cancellation exception instead of getting result, and
                        // cancelCompletedResult is handed the packed state with that cause.
                        val cancelled = if (job != null && !job.isActive) {
                            val cause = job.getCancellationException()
                            cancelCompletedResult(state, cause)
                            resumeWith(Result.failure(cause))
                            true
                        } else {
                            false
                        }
                        if (!cancelled) {
                            val delegate = continuation
                            val delegateContext = delegate.context
                            // The delegate's thread context elements are installed around the
                            // resume; when an undispatched completion's clearThreadContext returns
                            // false, this code skips restoring them.
                            val oldValue = updateThreadContext(delegateContext, countOrElement)
                            val undispatched = if (oldValue !== NO_THREAD_ELEMENTS) {
                                delegate.updateUndispatchedCompletion(delegateContext, oldValue)
                            } else {
                                null
                            }
                            try {
                                continuation.resumeWith(result)
                            } finally {
                                if (undispatched == null || undispatched.clearThreadContext()) {
                                    restoreThreadContext(delegateContext, oldValue)
                                }
                            }
                        }
                        // Drains unconfined work queued during the resume before the use count
                        // drops.
                        while (eventLoop.processUnconfinedEvent()) {}
                    } catch (e: Throwable) {
                        // Any throwable, including one from the drain, goes to
                        // handleFatalException instead of reaching the caller.
                        handleFatalException(e, null)
                    } finally {
                        eventLoop.decrementUseCount(true)
                    }
                }
            }
        }

        else -> resumeWith(result)
    }
}

/**
 * Resumes with [Unit] through the thread's unconfined event loop when it has pending work.
 * Returns true when the continuation was queued instead of run.
 */
internal fun DispatchedContinuation<Unit>.yieldUnconfined(): Boolean {
    val eventLoop = ThreadLocalEventLoop.eventLoop
    var queued = false
    // With an empty unconfined queue there is nothing to yield to, so nothing runs and false is
    // returned.
    if (!eventLoop.isUnconfinedQueueEmpty) {
        // A loop already running on this thread takes the continuation at the back of its queue;
        // only this branch returns true.
        if (eventLoop.isUnconfinedLoopActive) {
            _state = Unit
            resumeMode = 1
            eventLoop.dispatchUnconfined(this)
            queued = true
        } else {
            // Otherwise the continuation runs now and the queue is drained, so false is returned
            // even though work ran.
            eventLoop.incrementUseCount(true)
            try {
                run()
                while (eventLoop.processUnconfinedEvent()) {}
            } catch (e: Throwable) {
                handleFatalException(e, null)
            } finally {
                eventLoop.decrementUseCount(true)
            }
        }
    }
    return queued
}
