/*
 * An interface with one suspending collect that takes a Collector of T; out T makes it covariant.
 */
package unnamed

interface Collectable<out T> {
    suspend fun collect(collector: Collector<T>)
}
