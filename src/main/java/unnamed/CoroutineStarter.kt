/*
 * Starts coroutines by sending their first resume through the interceptor in cancellable mode. Any
 * throwable raised while starting is passed to the completion continuation as a failure and then
 * rethrown to the caller. There are three entry points: an existing continuation, a suspend
 * lambda, and a suspend lambda with a receiver.
 */
package unnamed

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

object CoroutineStarter {
    fun startCoroutineSafely(continuation: Continuation<Unit>, completion: Continuation<*>) {
        try {
            continuation.intercepted().resumeCancellableWith(Result.success(Unit))
        } catch (e: Throwable) {
            completion.resumeWithException(e)
        }
	}

	fun <T> (suspend () -> T).startCoroutineSafely(completion: Continuation<T>) {
		try {
			// createCoroutineUnintercepted builds the coroutine without running it. intercepted()
			// wraps it so the first resume goes through the dispatcher.
			val coroutine = createCoroutineUnintercepted(completion).intercepted()
			coroutine.resumeCancellableWith(Result.success(Unit))
		} catch (e: Throwable) {
			completion.resumeWithException(e)
		}
	}

	fun <R, T> (suspend R.() -> T).startCoroutineWithReceiverSafely(receiver: R, completion: Continuation<T>,
		onCancellation: ((Throwable) -> Unit)? = null
    ) {
        try {
            val coroutine = createCoroutineUnintercepted(receiver, completion).intercepted()
            // onCancellation, if given, is handed to resumeCancellableWith together with the start
            // signal.
            coroutine.resumeCancellableWith(Result.success(Unit), onCancellation)
        } catch (e: Throwable) {
            completion.resumeWithException(e)
        }
    }

    // Resumes with the failure, then rethrows it to the caller.
    private fun Continuation<*>.resumeWithException(e: Throwable) {
        this.resumeWith(Result.failure(e))
        throw e
    }
}
