// Stand-in for kotlinx.coroutines' ThreadLocalEventLoop as the copied dispatch fragment uses it: per thread,
// a queue of unconfined tasks and a use count.
package unnamed

internal object ThreadLocalEventLoop {
    private val loops = ThreadLocal.withInitial { UnconfinedLoop() }

    val eventLoop: UnconfinedLoop
        get() = loops.get()

    class UnconfinedLoop {
        private val queue = ArrayDeque<DispatchedContinuation<*>>()
        private var useCount = 0L

        val isUnconfinedLoopActive: Boolean
            get() = useCount >= 1L shl 32

        val isUnconfinedQueueEmpty: Boolean
            get() = queue.isEmpty()

        fun dispatchUnconfined(task: DispatchedContinuation<*>) {
            queue.addLast(task)
        }

        fun incrementUseCount(unconfined: Boolean) {
            useCount += if (unconfined) 1L shl 32 else 1L
        }

        // Only subtracts; kotlinx.coroutines also shuts a shared loop down once the count reaches
        // zero.
        fun decrementUseCount(unconfined: Boolean) {
            useCount -= if (unconfined) 1L shl 32 else 1L
        }

        fun processUnconfinedEvent(): Boolean {
            val task = queue.removeFirstOrNull() ?: return false
            task.run()
            return true
        }
    }
}
