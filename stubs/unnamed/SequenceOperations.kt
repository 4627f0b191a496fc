// Stand-in for the Kotlin stdlib's sequence operations (_Sequences.kt) as the copied SequenceOpsKt names them:
// Kotlin's own, imported under other names so that this package's same-named functions are not reached.
package unnamed

import kotlin.sequences.asIterable as kAsIterable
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

object SequenceOperations {
    fun <T> filterNot(seq: Sequence<T>, predicate: (T) -> Boolean): Sequence<T> = seq.kFilterNot(predicate)

    fun <T> maxWith(seq: Sequence<T>, comparator: Comparator<in T>): T? = seq.kMaxWithOrNull(comparator)

    fun <T> plusIterable(seq: Sequence<T>, elements: Iterable<T>): Sequence<T> = seq.kPlus(elements)

    fun <T> plusElement(seq: Sequence<T>, element: T): Sequence<T> = seq.kPlus(element)

    fun <T> plusSequence(seq: Sequence<T>, elements: Sequence<T>): Sequence<T> = seq.kPlus(elements)

    fun <T> onEach(seq: Sequence<T>, action: (T) -> Unit): Sequence<T> = seq.kOnEach(action)

    fun <T> toSequenceList(seq: Sequence<T>): List<T> = seq.kToList()

    fun <T> toMutableSequenceList(seq: Sequence<T>): MutableList<T> = seq.kToMutableList()

    fun <T> toSequenceSet(seq: Sequence<T>): Set<T> = seq.kToSet()

    fun <T> asIterable(seq: Sequence<T>): Iterable<T> = seq.kAsIterable()

    fun <T> countItems(seq: Sequence<T>): Int = seq.kCount()

    fun <T> dropItems(seq: Sequence<T>, n: Int): Sequence<T> = seq.kDrop(n)

    fun <T> elementAt(seq: Sequence<T>, index: Int): T = seq.kElementAt(index)

    fun <T, R : Any?> mapNotNullItems(seq: Sequence<T>, transform: (T) -> R?): Sequence<R> = seq.kMapNotNull(transform)

    fun <T, R> flatMapItems(seq: Sequence<T>, transform: (T) -> Sequence<R>): Sequence<R> = seq.kFlatMap(transform)

    fun <T : Any> filterNotNullItems(seq: Sequence<T?>): Sequence<T> = seq.kFilterNotNull()

    fun <T> firstItem(seq: Sequence<T>): T = seq.kFirst()

    fun <T> lastItem(seq: Sequence<T>): T = seq.kLast()

    fun <T> findItem(seq: Sequence<T>, predicate: (T) -> Boolean): T? = seq.kFirstOrNull(predicate)

    fun <T> takeWhileItems(seq: Sequence<T>, predicate: (T) -> Boolean): Sequence<T> = seq.kTakeWhile(predicate)

    fun <T> dropWhileItems(seq: Sequence<T>, predicate: (T) -> Boolean): Sequence<T> = seq.kDropWhile(predicate)

    fun <T> joinItemsToString(seq: Sequence<T>, separator: CharSequence, prefix: CharSequence, postfix: CharSequence,
                              limit: Int, truncated: CharSequence, transform: ((T) -> CharSequence)?): String =
        seq.kJoinToString(separator, prefix, postfix, limit, truncated, transform)
}
