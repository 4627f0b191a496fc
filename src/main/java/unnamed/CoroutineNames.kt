package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async as kAsync
import kotlinx.coroutines.launch as kLaunch
import kotlinx.coroutines.runBlocking as kRunBlocking
import kotlinx.coroutines.cancel as kCancel
import kotlinx.coroutines.delay as kDelay
import kotlinx.coroutines.withContext as kWithContext

// The names under which the code reaches kotlinx.coroutines; each one is the library's own.

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
typealias CoroutineContext = kotlin.coroutines.CoroutineContext
typealias a20 = kotlinx.coroutines.CoroutineScope

fun MainScope(): CoroutineScope = kotlinx.coroutines.MainScope()

fun createScope(): CoroutineScope = MainScope()

fun newScope(): CoroutineScope = MainScope()

fun CoroutineScope.cancel(cause: CancellationException? = null) = kCancel(cause)

suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
    kWithContext(context, block)

suspend fun delay(timeMillis: Long) = kDelay(timeMillis)

object Dispatchers {
    @JvmField
    val IO: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO

    @JvmStatic
    fun a(): CoroutineDispatcher = IO
}

object xe0 {
    @JvmStatic
    fun a(): CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO
}

/** MainScope() and the default-argument form of cancel. */
object b20 {
    @JvmStatic
    fun a(): CoroutineScope = MainScope()

    @JvmStatic
    fun c(scope: CoroutineScope, cause: CancellationException?, mask: Int, unused: Any?) = scope.kCancel(cause)
}

object DispatcherProvider {
    @JvmStatic
    fun io(): CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO

    @JvmStatic
    fun background(): CoroutineDispatcher = io()

    @JvmStatic
    fun dispatcher(): CoroutineDispatcher = io()
}

object CoroutineScopes {
    @JvmStatic
    fun mainScope(): CoroutineScope = MainScope()

    @JvmStatic
    fun cancel(scope: CoroutineScope) = scope.kCancel()
}

object CoroutineBuilders {
    @JvmStatic
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.kLaunch(block = block)
}

/** What CoroutineBuilders.kt's launch/async/runSuspend stand on. */
object CommonBuilders {
    fun launch(scope: CoroutineScope, context: CoroutineContext, start: CoroutineStart,
               block: suspend CoroutineScope.() -> Unit): Job = scope.kLaunch(context, start, block)

    fun <T> async(scope: CoroutineScope, context: CoroutineContext, start: CoroutineStart,
                  block: suspend CoroutineScope.() -> T): Deferred<T> = scope.kAsync(context, start, block)

    suspend fun <T> runSuspend(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kWithContext(context, block)
}

object BlockingBuilders {
    fun <T> runBlocking(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kRunBlocking(context, block)
}
