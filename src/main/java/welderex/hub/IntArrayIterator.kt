/*
 * Iterates an IntArray by index without boxing each value.
 */
package welderex.hub

import java.util.NoSuchElementException

internal class IntArrayIterator(private val values: IntArray) : IntIterator() {
	private var index = 0

	override fun nextInt(): Int {
		try {
			return values[index++]
		} catch (e: ArrayIndexOutOfBoundsException) {
			// Undoes the increment, so a failed call leaves the index at size and hasNext stays
			// false.
			index--
			throw NoSuchElementException(e.message)
		}
	}

	override fun hasNext(): Boolean {
		return index < values.size
	}
}
