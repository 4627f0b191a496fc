@file:JvmName("SequenceOpsKt")

package unnamed

import java.io.IOException
import java.util.Comparator

public fun <T> Sequence<T>.filterNot(predicate: ValueCallback<T, Boolean>): Sequence<T> = SequenceOperations.filterNot(this, predicate)

public fun <T> Sequence<T>.maxWith(comparator: Comparator<in T>): T? = SequenceOperations.maxWith(this, comparator)

public fun <T> Sequence<T>.plus(elements: Iterable<T>): Sequence<T> = SequenceOperations.plusIterable(this, elements)

public fun <T> Sequence<T>.plus(element: T): Sequence<T> = SequenceOperations.plusElement(this, element)

public fun <T> Sequence<T>.onEach(action: ValueCallback<T, Unit>): Sequence<T> = SequenceOperations.onEach(this, action)

public fun <T> Sequence<T>.sequenceList(): List<T> = SequenceOperations.toSequenceList(this)

public fun <T> Sequence<T>.mutableSequenceList(): MutableList<T> = SequenceOperations.toMutableSequenceList(this)

public fun <T> Sequence<T>.sequenceSet(): Set<T> = SequenceOperations.toSequenceSet(this)

public fun <T> Sequence<T>.plus(sequence: Sequence<T>): Sequence<T> = SequenceOperations.plusSequence(this, sequence)

public fun <T : Any> sequenceFromFunction(nextFunction: suspend SequenceBuilder<T>.() -> Unit): Sequence<T> = SequenceBuilders.sequenceFromFunction(nextFunction)

public fun <T> Iterator<T>.asSequence(): Sequence<T> = SequenceFactories.asSequence(this)

public fun <T> emptySequence(): Sequence<T> = SequenceFactories.emptySequence()

public fun <T : Any> sequenceFromSupplier(supplier: Function0<T?>): Sequence<T> = SequenceFactories.sequenceFromSupplier(supplier)

public fun <T : Any> generateSequenceWithNext(seedFunction: Function0<T?>, nextFunction: ValueCallback<T, T?>): Sequence<T> = SequenceFactories.generateSequenceWithNext(seedFunction, nextFunction)

public fun <T : Any> generateSequenceFromSeed(seed: T?, nextFunction: ValueCallback<T, T?>): Sequence<T> = SequenceFactories.generateSequenceFromSeed(seed, nextFunction)

public fun <T> Sequence<T>.asIterable(): Iterable<T> = SequenceOperations.asIterable(this)

public fun <T> Sequence<T>.sequenceCount(): Int = SequenceOperations.countItems(this)

public fun <T> Sequence<T>.drop(n: Int): Sequence<T> = SequenceOperations.dropItems(this, n)

public fun <T> Sequence<T>.elementAt(index: Int): T = SequenceOperations.elementAt(this, index)

public fun <T, R : Any?> Sequence<T>.mapNotNull(transform: ValueCallback<T, R?>): Sequence<R> = SequenceOperations.mapNotNullItems(this, transform)

public fun <T, R> Sequence<T>.flatMap(transform: ValueCallback<T, Sequence<R>>): Sequence<R> = SequenceOperations.flatMapItems(this, transform)

public fun <T : Any> Sequence<T?>.filterNotNull(): Sequence<T> = SequenceOperations.filterNotNullItems(this)

public fun <T> Sequence<T>.first(): T = SequenceOperations.firstItem(this)

public fun <T> Sequence<T>.takeWhile(predicate: ValueCallback<T, Boolean>): Sequence<T> = SequenceOperations.takeWhileItems(this, predicate)

public fun <T> Sequence<T>.dropWhile(predicate: ValueCallback<T, Boolean>): Sequence<T> = SequenceOperations.dropWhileItems(this, predicate)

@Throws(IOException::class)
public fun <T> Sequence<T>.joinToString(separator: CharSequence = ", ", prefix: CharSequence = "", postfix: CharSequence = "", limit: Int = -1, truncated: CharSequence = "...", transform: ValueCallback<T, CharSequence>? = null): String = SequenceOperations.joinItemsToString(this, separator, prefix, postfix, limit, truncated, transform)

public fun <T> Sequence<T>.last(): T = SequenceOperations.lastItem(this)

public fun <T> Sequence<T>.find(predicate: ValueCallback<T, Boolean>): T? = SequenceOperations.findItem(this, predicate)
