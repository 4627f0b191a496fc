package unnamed

import java.util.concurrent.atomic.AtomicReferenceArray

class GrowableAtomicArray<T>(initialLength: Int) {
    /**
     * Replaced by a larger copy when an index beyond its length is set.
     * */
    @Volatile
    private var array = AtomicReferenceArray<T>(initialLength)

    fun size(): Int {
        return array.length()
    }

    fun get(index: Int): T? {
        // Volatile read of the actual array...
        val array = array
        return if (index < array.length()) array[index] else null
    }

    operator fun set(index: Int, value: T) {
        // Volatile read of the actual array...
        val array = array
        val length = array.length()
        if (index < length) {
            array[index] = value
        } else {
            val newArray = AtomicReferenceArray<T>((index + 1).coerceAtLeast(2 * length))
            for (i in 0 until length) newArray[i] = array[i]
            newArray[index] = value
            // Volatile write.
            this.array = newArray
        }
    }
}
