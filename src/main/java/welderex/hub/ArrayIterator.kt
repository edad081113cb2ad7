/*
 * Iterates an array front to back and turns an out-of-range read into NoSuchElementException, as
 * Iterator requires.
 */
package welderex.hub

class ArrayIterator<T>(private val array: Array<T>) : Iterator<T> {
    private var index = 0
    override fun hasNext(): Boolean = index < array.size

    override fun next(): T =
        try {
            array[index++] // throws AIOOBE when index >= array.size
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the post-increment so index stays at array.size after a failed call.
            index--
            throw NoSuchElementException(e.message)
        }
}
