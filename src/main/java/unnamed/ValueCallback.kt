package unnamed

/** The one-argument callback of the scan code: Kotlin's own function type. */
typealias ValueCallback<T, R> = (T) -> R
