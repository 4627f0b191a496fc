@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.InitializedLazyImpl

internal open class LazyFactory : BaseLazyFactory() {
    companion object {
        // Wraps a value that is already known into a lazy holder.
        @JvmStatic
        fun <T> initializedLazy(value: T): LazyValue<T> = InitializedLazyImpl(value)
    }
}
