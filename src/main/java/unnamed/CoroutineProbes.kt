package unnamed

import kotlin.coroutines.Continuation

// Hooks that receive a coroutine frame and do nothing with it
@Suppress("UNUSED_PARAMETER")
fun probeCreated(frame: Continuation<*>) {
}

@Suppress("UNUSED_PARAMETER")
fun probeResumed(frame: Continuation<*>) {
}

fun <T> asContinuation(completion: Continuation<T>): Continuation<T> {
    return completion
}
