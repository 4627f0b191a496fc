/*
 * Defines top-level launch, async, runBlocking and runSuspend functions that pass every argument
 * straight to the kotlinx.coroutines builders. launch, async and runBlocking keep the library
 * defaults of an empty context and default start mode.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.async as kAsync
import kotlinx.coroutines.launch as kLaunch
import kotlinx.coroutines.runBlocking as kRunBlocking
import kotlinx.coroutines.withContext as kWithContext

fun CoroutineScope.launch(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job = kLaunch(context, start, block)

fun <T> CoroutineScope.async(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> T
): Deferred<T> = kAsync(context, start, block)

@Throws(InterruptedException::class)
fun <T> runBlocking(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> T
): T = kRunBlocking(context, block)

/**
 * Unlike the other wrappers, context has no default here; block runs in that context and the
 * caller suspends until it returns.
 */
suspend fun <T> runSuspend(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> T
): T = kWithContext(context, block)
