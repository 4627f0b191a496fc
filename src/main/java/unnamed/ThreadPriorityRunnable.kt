package unnamed

open class ThreadPriorityRunnable : Runnable {
    override fun run() {
        // 10 is Thread.MAX_PRIORITY
        Thread.currentThread().priority = 10
    }
}
