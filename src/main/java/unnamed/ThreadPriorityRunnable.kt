/*
 * Raises the running thread to maximum priority; subclasses may override run.
 */
package unnamed

open class ThreadPriorityRunnable : Runnable {
    override fun run() {
        Thread.currentThread().priority = Thread.MAX_PRIORITY
    }
}
