/*
 * Iterates a DoubleArray in index order and yields each element once.
 */
package welderex.hub

import java.util.NoSuchElementException

internal class DoubleArrayIterator(private val array: DoubleArray) : DoubleIterator() {
    private var index = 0

    override fun hasNext(): Boolean = index < array.size

    override fun nextDouble(): Double {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the increment so that a call past the end leaves index and hasNext as they
            // were.
            index--
            throw NoSuchElementException(e.message)
        }

    }
}
