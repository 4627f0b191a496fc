// Stand-ins for kotlin-reflect's storage.StorageManager and NotNullLazyValue as the copied LazyRefinableType
// uses them, and the obfuscated cn4 name of the same StorageManager.
package unnamed

interface StorageManager {
    fun <T : Any> createLazyValue(computable: () -> T): NotNullLazyValue<T>
}

interface NotNullLazyValue<out T : Any> : () -> T {
    fun isComputed(): Boolean
}

typealias cn4 = StorageManager
