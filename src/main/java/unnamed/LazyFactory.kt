package unnamed

internal open class LazyFactory : BaseLazyFactory() {
    companion object {
        // Wraps a value that is already known into a lazy holder.
        @JvmStatic
        fun <T> initializedLazy(value: T): Lazy<T> = kotlin.lazyOf(value) // the stdlib's InitializedLazyImpl, through its public door
    }
}
