package unnamed

import java.util.LinkedHashSet

fun <T> createHashSet(expectedSize: Int): MutableSet<T> {
    return SetsJvm.createHashSet(expectedSize)

}

fun <T> setOf(element: T): Set<T> {
    return SetsJvm.setOf(element)
}

fun <T> emptySet(): Set<T> {
    return SetsBase.emptySet()
}

fun <T> linkedSetOf(vararg elements: T): LinkedHashSet<T> {
    return SetsBase.linkedSetOf(*elements)
}

fun <T> setOf(vararg elements: T): Set<T> {
    return SetsBase.setOf(*elements)
}

fun <T> toSet(set: MutableSet<T>): Set<T> {
    return SetsJvm.toSet(set)
}

fun <T> hashSetOf(vararg elements: T): MutableSet<T> {
    return SetsBase.hashSetOf(*elements)
}

fun <T> MutableSet<T>.union(elements: Iterable<T>): Set<T> {
    return SetOperations.union(this, elements)
}

fun <T> MutableSet<T>.subtract(elements: Iterable<T>): MutableSet<T> {
    return SetOperations.subtract(this, elements)
}

fun <T> MutableSet<T>.minusElement(element: T): Set<T> {
    return SetOperations.minusElement(this, element)
}

internal fun <T> optimizeReadOnlySet(set: MutableSet<T>): MutableSet<T> {
    return SetsBase.optimizeReadOnlySet(set)
}
