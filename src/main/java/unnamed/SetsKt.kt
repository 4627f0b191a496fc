/*
 * Thin top-level set helpers that forward to Kotlin standard-library set functions or to SetsJvm
 * and SetsBase. The import aliases let the same-named extensions here call the standard versions
 * instead of resolving to themselves.
 */
package unnamed

import java.util.LinkedHashSet
import kotlin.collections.minus as kMinus
import kotlin.collections.subtract as kSubtract
import kotlin.collections.toMutableSet as kToMutableSet
import kotlin.collections.toSet as kToSet
import kotlin.collections.union as kUnion

fun <T> createHashSet(expectedSize: Int): MutableSet<T> {
    return SetsJvm.createHashSet(expectedSize)

}

fun <T> setOf(element: T): Set<T> {
    return kotlin.collections.setOf(element)
}

fun <T> emptySet(): Set<T> {
    return kotlin.collections.emptySet()
}

fun <T> linkedSetOf(vararg elements: T): LinkedHashSet<T> {
    return kotlin.collections.linkedSetOf(*elements)
}

fun <T> setOf(vararg elements: T): Set<T> {
    return kotlin.collections.setOf(*elements)
}

fun <T> toSet(set: MutableSet<T>): Set<T> {
    return set.kToSet()
}

fun <T> hashSetOf(vararg elements: T): MutableSet<T> {
    return kotlin.collections.hashSetOf(*elements)
}

/**
 * The result keeps this set's iteration order, followed by the elements not already present.
 */
fun <T> MutableSet<T>.union(elements: Iterable<T>): Set<T> {
    return this.kUnion(elements)
}

/**
 * Returns a new mutable set of this set's elements that are not in elements; the receiver is left
 * unchanged.
 */
fun <T> MutableSet<T>.subtract(elements: Iterable<T>): MutableSet<T> {
    return this.kSubtract(elements).kToMutableSet()
}

fun <T> MutableSet<T>.minusElement(element: T): Set<T> {
    return this.kMinus(element)
}

internal fun <T> optimizeReadOnlySet(set: MutableSet<T>): MutableSet<T> {
    return SetsBase.optimizeReadOnlySet(set)
}
