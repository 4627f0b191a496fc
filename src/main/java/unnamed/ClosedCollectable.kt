/*
 * A Collectable whose collect returns at once without ever calling the collector.
 */
package unnamed

class ClosedCollectable : Collectable<Any> {
    override suspend fun collect(collector: Collector<Any>) {
    }
}
