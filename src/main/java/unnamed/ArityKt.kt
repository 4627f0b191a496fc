package unnamed

/**
 * Number of parameters of this invoker.
 */
inline val Invoker<*>.arity: Int
    get() = parameters.size
