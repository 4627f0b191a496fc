// Stand-in for kotlinx.coroutines' AbstractCoroutine as the copied DeferredTask uses it: a continuation in the
// parent's context whose completion is kept (over kotlinx's CompletableDeferred); completedState() reads it,
// awaitState() waits for it.
package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * The active argument is ignored and the coroutine always starts active, while kotlinx's
 * AbstractCoroutine starts in the new (lazy) state when active is false.
 */
open class BaseCoroutine<T>(
    parentContext: CoroutineContext,
    initParentJob: Boolean,
    active: Boolean
) : Continuation<T> {
    private val completion = CompletableDeferred<T>(if (initParentJob) parentContext[Job] else null)

    override val context: CoroutineContext = parentContext + completion

    override fun resumeWith(result: Result<T>) {
        result.fold({ completion.complete(it) }, { completion.completeExceptionally(it) })
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    fun completedState(): Any? = completion.getCompleted()

    suspend fun awaitState(): Any? = completion.await()
}

// Stand-in for kotlinx.coroutines' Deferred as the copied DeferredTask names it.
interface DeferredResult<out T> {
    fun getCompletedResult(): T

    suspend fun awaitResult(): T
}
