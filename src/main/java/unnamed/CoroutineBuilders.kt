package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.async as kxAsync
import kotlinx.coroutines.launch as kxLaunch
import kotlinx.coroutines.runBlocking as kxRunBlocking
import kotlinx.coroutines.withContext

fun CoroutineScope.launch(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job = CoroutineBuilders.launch(this, context, start, block)

fun <T> CoroutineScope.async(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> T
): Deferred<T> = CoroutineBuilders.async(this, context, start, block)

@Throws(InterruptedException::class)
fun <T> runBlocking(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> T
): T = kxRunBlocking(context, block)

suspend fun <T> runSuspend(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> T
): T = CoroutineBuilders.runSuspend(context, block)

// The builders under the name the screens call (CoroutineBuilders.launch(scope) { }), on kotlinx's own.
object CoroutineBuilders {
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit
    ): Job = scope.kxLaunch(context, start, block)

    fun <T> async(
        scope: CoroutineScope,
        context: CoroutineContext,
        start: CoroutineStart,
        block: suspend CoroutineScope.() -> T
    ): Deferred<T> = scope.kxAsync(context, start, block)

    suspend fun <T> runSuspend(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        withContext(context, block)
}
