// Stand-in for the Kotlin stdlib's UNINITIALIZED_VALUE sentinel as the copied SafeLazy names it.
package unnamed

internal object UninitializedValue
