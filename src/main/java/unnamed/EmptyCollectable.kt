/*
 * A Collectable whose collect returns Unit at once and never touches the collector.
 */
package unnamed

class EmptyCollectable : Collectable<Any> {
    override suspend fun collect(collector: Collector<Any>): Unit = Unit
}
