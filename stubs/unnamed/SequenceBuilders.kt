// Stand-ins for the Kotlin stdlib's sequence builders and factories as the copied SequenceOpsKt names them
// (SequenceBuilders, SequenceBuilder = SequenceScope, SequenceFactories): Kotlin's own, called by their full
// names so that this package's same-named functions are not reached.
package unnamed

typealias SequenceBuilder<T> = SequenceScope<T>

object SequenceBuilders {
    fun <T> sequenceFromFunction(block: suspend SequenceScope<T>.() -> Unit): Sequence<T> =
        kotlin.sequences.sequence(block)
}

object SequenceFactories {
    fun <T> asSequence(iterator: Iterator<T>): Sequence<T> = Sequence { iterator }.constrainOnce()

    fun <T> emptySequence(): Sequence<T> = kotlin.sequences.emptySequence()

    fun <T : Any> sequenceFromSupplier(supplier: () -> T?): Sequence<T> =
        kotlin.sequences.generateSequence(supplier)

    fun <T : Any> generateSequenceWithNext(seedFunction: () -> T?, nextFunction: (T) -> T?): Sequence<T> =
        kotlin.sequences.generateSequence(seedFunction, nextFunction)

    fun <T : Any> generateSequenceFromSeed(seed: T?, nextFunction: (T) -> T?): Sequence<T> =
        kotlin.sequences.generateSequence(seed, nextFunction)
}
