/*
 * Walks chars from first toward last by a signed step, keeping the current position as an Int
 * code.
 */
package unnamed

import java.util.NoSuchElementException

internal class CharProgressionIterator(first: Char, last: Char, private val step: Int) : CharIterator() {
    private val end: Int = last.toInt()
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private var next: Int = if (hasNext) first.toInt() else last.toInt()
    override fun hasNext(): Boolean = hasNext
    override fun nextChar(): Char {
        val value = next
        if (value == end) {
            // Hitting end returns that value once and clears hasNext; a later call, or any call on
            // an empty progression, throws. Example: 'a'..'c' step 1 yields a, b, c.
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value.toChar()
    }
}
