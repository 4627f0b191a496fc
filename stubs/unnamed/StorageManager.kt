// Stand-ins for kotlin-reflect's storage.StorageManager and NotNullLazyValue as the copied LazyRefinableType
// and BuiltInsLoader use them.
package unnamed

interface StorageManager {
    fun <T : Any> createLazyValue(computable: () -> T): NotNullLazyValue<T>
}

interface NotNullLazyValue<out T : Any> : () -> T {
    fun isComputed(): Boolean
}
