/*
 * Iterates a float array in order; reading past the end keeps index unchanged and throws
 * NoSuchElementException.
 */
package welderex.hub

import java.util.NoSuchElementException

class FloatArrayIterator(val array: FloatArray) : FloatIterator() {

    var index = 0

    override fun nextFloat() = try { array[index++] } catch (e: ArrayIndexOutOfBoundsException) { index--; throw NoSuchElementException(e.message) }

    override fun hasNext() = index < array.size

}
