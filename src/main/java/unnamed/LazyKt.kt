/*
 * Forwards to the standard library's lazy and lazyOf; the one-argument form uses its default
 * synchronized mode.
 */
package unnamed

import kotlin.LazyThreadSafetyMode

public fun <T> lazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = kotlin.lazy(mode, initializer)

public fun <T> lazyOf(value: T): Lazy<T> = kotlin.lazyOf(value)

public fun <T> lazyThreadSafetyMode(block : () -> T) : Lazy<T> = kotlin.lazy(block)
