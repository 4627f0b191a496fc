package unnamed

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

private class SafeLazy<T>(initializer: () -> T) : Lazy<T>, Serializable {
    companion object {
        // Bound by name to the backing field "c" below
        private val valueUpdater = AtomicReferenceFieldUpdater.newUpdater(
            SafeLazy::class.java, Any::class.java, "c"
        )
    }

    @Volatile
    private var initializer: (() -> T)? = initializer

    @Volatile
    private var c: Any? = UninitializedValue
    private val sentinel: Any = UninitializedValue

    override val value: T
        get() {
            val current = c
            if (current !== UninitializedValue) return current as T

            val pending = initializer
            if (pending != null) {
                // it may call the initialization function more than once. When the initialization function must not be
                // invoked more than once, lock should be used to guarantee this
                val args: T = pending()
                if (valueUpdater.compareAndSet(this, sentinel, args)) {
                    this.initializer = null
                    return args
                }
            }
            // c was just assigned to externally,
            // so due to "happens-before" it is guaranteed to be
            // visible here
            return this.c as T
        }

    override fun isInitialized(): Boolean = c != UninitializedValue

    override fun toString(): String =
        when (val current = c) {
            UninitializedValue -> "Lazy value not initialized yet."
            else -> "$current"
        }

}
