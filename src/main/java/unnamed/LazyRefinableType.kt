/*
 * Wraps a lazily computed TypeDescriptor; refine returns a new instance whose computation reruns
 * the original one and refines its result, without reusing lazyValue.
 */
package unnamed

class LazyRefinableType(
    private val storageManager: StorageManager,
    private val computation: () -> TypeDescriptor
) : WrappedType() {
    private val lazyValue = storageManager.createLazyValue(computation)

    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): LazyRefinableType {
        return LazyRefinableType(storageManager) {
            kotlinTypeRefiner.refineType(computation.invoke())
        }
    }

    override fun delegate(): TypeDescriptor = lazyValue.invoke()
    override fun isComputed(): Boolean = lazyValue.isComputed()
}
