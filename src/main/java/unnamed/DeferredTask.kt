/*
 * A BaseCoroutine that also implements DeferredResult. Both getters read the coroutine's state and
 * cast it to T without a check.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

private open class DeferredTask<T>(
    parentContext: CoroutineContext,
    active: Boolean
) : BaseCoroutine<T>(parentContext, true, active), DeferredResult<T> {
    override fun getCompletedResult(): T = completedState() as T
    override suspend fun awaitResult(): T = awaitState() as T

}
