// Stand-in for kotlinx.coroutines' internal Symbol: a named sentinel.
package unnamed

class Symbol(private val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
