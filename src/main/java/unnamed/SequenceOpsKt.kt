/*
 * Thin top-level wrappers that forward each call to the matching kotlin.sequences function, which
 * is imported under a k-prefixed alias that the bodies call. The file-level JvmName makes Java
 * callers see these functions as static methods of SequenceOpsKt. Some wrappers rename their
 * target, for example sequenceList for toList and find for firstOrNull, while laziness, single-use
 * limits and exceptions stay those of the standard functions.
 */
@file:JvmName("SequenceOpsKt")

package unnamed

import java.io.IOException
import java.util.Comparator
import kotlin.sequences.asIterable as kAsIterable
import kotlin.sequences.asSequence as kAsSequence
import kotlin.sequences.count as kCount
import kotlin.sequences.drop as kDrop
import kotlin.sequences.dropWhile as kDropWhile
import kotlin.sequences.elementAt as kElementAt
import kotlin.sequences.filterNot as kFilterNot
import kotlin.sequences.filterNotNull as kFilterNotNull
import kotlin.sequences.first as kFirst
import kotlin.sequences.firstOrNull as kFirstOrNull
import kotlin.sequences.flatMap as kFlatMap
import kotlin.sequences.joinToString as kJoinToString
import kotlin.sequences.last as kLast
import kotlin.sequences.mapNotNull as kMapNotNull
import kotlin.sequences.maxWithOrNull as kMaxWithOrNull
import kotlin.sequences.onEach as kOnEach
import kotlin.sequences.plus as kPlus
import kotlin.sequences.takeWhile as kTakeWhile
import kotlin.sequences.toList as kToList
import kotlin.sequences.toMutableList as kToMutableList
import kotlin.sequences.toSet as kToSet

public fun <T> Sequence<T>.filterNot(predicate: (T) -> Boolean): Sequence<T> = this.kFilterNot(predicate)

/**
 * Unlike the standard maxWith, this returns null for an empty sequence, because it forwards to
 * maxWithOrNull.
 */
public fun <T> Sequence<T>.maxWith(comparator: Comparator<in T>): T? = this.kMaxWithOrNull(comparator)

public fun <T> Sequence<T>.plus(elements: Iterable<T>): Sequence<T> = this.kPlus(elements)

public fun <T> Sequence<T>.plus(element: T): Sequence<T> = this.kPlus(element)

public fun <T> Sequence<T>.onEach(action: (T) -> Unit): Sequence<T> = this.kOnEach(action)

/**
 * A terminal call that walks the whole sequence, so it never returns for an infinite one.
 */
public fun <T> Sequence<T>.sequenceList(): List<T> = this.kToList()

public fun <T> Sequence<T>.mutableSequenceList(): MutableList<T> = this.kToMutableList()

public fun <T> Sequence<T>.sequenceSet(): Set<T> = this.kToSet()

public fun <T> Sequence<T>.plus(sequence: Sequence<T>): Sequence<T> = this.kPlus(sequence)

/**
 * Builds a lazy sequence from a suspending block in which each yield produces the next element
 * when iteration asks for it.
 */
public fun <T : Any> sequenceFromFunction(nextFunction: suspend SequenceScope<T>.() -> Unit): Sequence<T> = kotlin.sequences.sequence(nextFunction)

public fun <T> Iterator<T>.asSequence(): Sequence<T> = this.kAsSequence()

public fun <T> emptySequence(): Sequence<T> = kotlin.sequences.emptySequence()

/**
 * The supplier is called once per element until it returns null, which ends the sequence; the
 * result can be iterated only once.
 */
public fun <T : Any> sequenceFromSupplier(supplier: Function0<T?>): Sequence<T> = kotlin.sequences.generateSequence(supplier)

/**
 * seedFunction gives the first element, and null from it or from nextFunction ends the sequence.
 * For example, seed 1 with next returning it + 1 while it < 3, else null, gives 1, 2, 3.
 */
public fun <T : Any> generateSequenceWithNext(seedFunction: Function0<T?>, nextFunction: (T) -> T?): Sequence<T> = kotlin.sequences.generateSequence(seedFunction, nextFunction)

/**
 * A null seed yields an empty sequence.
 */
public fun <T : Any> generateSequenceFromSeed(seed: T?, nextFunction: (T) -> T?): Sequence<T> = kotlin.sequences.generateSequence(seed, nextFunction)

public fun <T> Sequence<T>.asIterable(): Iterable<T> = this.kAsIterable()

public fun <T> Sequence<T>.sequenceCount(): Int = this.kCount()

/**
 * drop(2) on 1, 2, 3 gives 3; a negative n throws IllegalArgumentException.
 */
public fun <T> Sequence<T>.drop(n: Int): Sequence<T> = this.kDrop(n)

/**
 * Throws IndexOutOfBoundsException when index is negative or not below the element count.
 */
public fun <T> Sequence<T>.elementAt(index: Int): T = this.kElementAt(index)

public fun <T, R : Any?> Sequence<T>.mapNotNull(transform: (T) -> R?): Sequence<R> = this.kMapNotNull(transform)

public fun <T, R> Sequence<T>.flatMap(transform: (T) -> Sequence<R>): Sequence<R> = this.kFlatMap(transform)

public fun <T : Any> Sequence<T?>.filterNotNull(): Sequence<T> = this.kFilterNotNull()

/**
 * Throws NoSuchElementException on an empty sequence, as last below does too.
 */
public fun <T> Sequence<T>.first(): T = this.kFirst()

public fun <T> Sequence<T>.takeWhile(predicate: (T) -> Boolean): Sequence<T> = this.kTakeWhile(predicate)

public fun <T> Sequence<T>.dropWhile(predicate: (T) -> Boolean): Sequence<T> = this.kDropWhile(predicate)

@Throws(IOException::class)
public fun <T> Sequence<T>.joinToString(separator: CharSequence = ", ", prefix: CharSequence = "", postfix: CharSequence = "", limit: Int = -1, truncated: CharSequence = "...", transform: ((T) -> CharSequence)? = null): String = this.kJoinToString(separator, prefix, postfix, limit, truncated, transform)

public fun <T> Sequence<T>.last(): T = this.kLast()

/**
 * Returns the first match or null, and stops iterating at that match.
 */
public fun <T> Sequence<T>.find(predicate: (T) -> Boolean): T? = this.kFirstOrNull(predicate)
