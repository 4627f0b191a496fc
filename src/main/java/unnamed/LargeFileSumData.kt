/*
 * Keeps one kind's byte and file totals in atomic counters, so concurrent updates need no lock.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/** Running totals of one kind of large file (LargeFileIndexer): bytes and count. */
class LargeFileSumData(val fileType: Int) {
    val totalSize = AtomicLong(0)
    val fileCount = AtomicInteger(0)
}
