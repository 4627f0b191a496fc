// Stand-ins for kotlin-reflect's WrappedType (the base the copied LazyRefinableType extends) and
// KotlinTypeRefiner.
package unnamed

abstract class WrappedType {
    abstract fun refine(kotlinTypeRefiner: KotlinTypeRefiner): WrappedType

    abstract fun delegate(): TypeDescriptor

    open fun isComputed(): Boolean = true
}

abstract class KotlinTypeRefiner {
    abstract fun refineType(type: TypeDescriptor): TypeDescriptor
}
