// Stand-in for the open base of the Kotlin stdlib's lazy helpers as the copied LazyFactory names it.
package unnamed

open class BaseLazyFactory
