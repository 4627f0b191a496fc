package unnamed

// IntProgression's constructor is internal to the stdlib: iterate through the stdlib's own range instead.
class IntRange(start: Int, endInclusive: Int) : Iterable<Int> by kotlin.ranges.IntRange(start, endInclusive), ClosedRange<Int> {
    val first: Int = start
    val last: Int = endInclusive
    override val start: Int get() = first
    override val endInclusive: Int get() = last

    override fun equals(other: Any?): Boolean {
        return other is IntRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)
    }

    override fun hashCode(): Int {
        return if (isEmpty()) -1 else (31 * first + last)
    }

    override fun isEmpty(): Boolean = first > last

    override fun contains(value: Int): Boolean = first <= value && value <= last

    override fun toString(): String = "$first..$last"

    companion object {
        /** An empty range of values of type Int. */
        val EMPTY = IntRange(1, 0)
    }
}
