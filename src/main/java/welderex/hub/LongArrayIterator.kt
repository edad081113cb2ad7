/*
 * Iterates a LongArray from its first element to its last.
 */
package welderex.hub

import java.util.NoSuchElementException

class LongArrayIterator constructor(private val array: LongArray) : LongIterator() {
    private var index = 0
    override operator fun hasNext(): Boolean {
        return index < array.size
    }

    override fun nextLong(): Long {
        return try {
            array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the post-increment so index stays at size, and reports exhaustion as
            // NoSuchElementException as the Iterator contract requires.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
