// Stand-ins for the Kotlin stdlib's lazy helpers as the copied LazyFactory names them: an open base and
// LazyValue, which is kotlin.Lazy.
package unnamed

open class BaseLazyFactory

typealias LazyValue<T> = Lazy<T>
